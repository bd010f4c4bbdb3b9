package com.norlanex.core.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.Backend;

import com.google.gson.JsonObject;
import com.norlanex.AppRule;
import com.norlanex.ResourceIds;
import com.norlanex.binding.RegisterBinding;
import com.norlanex.core.login.LoginSteps;
import com.norlanex.core.main.MainActivity;
import com.norlanex.model.master_data.MasterDataMdl;
import com.norlanex.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A first Google login fills in the registration form, which posts register and goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String EMAIL = "new.driver@mail.example";

    @Rule
    public final AppRule app = new AppRule();

    /** Taps a picker field and answers it as the search screen does, with the first entry of its list. */
    private static void pick(RegisterActivityV2 register, android.view.View field, MasterDataMdl choice) {
        field.performClick();
        Intent search = shadowOf(register).getNextStartedActivityForResult().intent;
        shadowOf(register).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("extra", choice));
        shadowOf(register).getNextStartedActivity();
    }

    /** A first Google login, and the registration form it opens filled in as a new driver does. */
    public static RegisterBinding openFilledForm() {
        Intent next = LoginSteps.signInWithGoogle(EMAIL, "Budi Santoso");
        RegisterActivityV2 register = Robolectric.buildActivity(RegisterActivityV2.class, next).setup().get();
        AppRule.settle(1500);
        RegisterBinding form = RegisterActivityV2.bindingOf(register);
        assertEquals("Budi Santoso", String.valueOf(form.etFullname.getText()));
        assertEquals(EMAIL, String.valueOf(form.etEmail.getText()));

        form.etPhoneNumber.setText("081234567890");
        pick(register, form.etCity, AppPrefs.INSTANCE.getCampaignCityList().get(1));
        form.etLicenseNumber.setText("B 1234 XYZ");
        pick(register, form.etVehicleType, AppPrefs.INSTANCE.getVehicleTypes().get(0));
        assertEquals("Bandung", String.valueOf(form.etCity.getText()));
        assertTrue(form.btnRegister.isEnabled());
        return form;
    }

    @Test
    public void firstLoginRegistersTheDriver() {
        openFilledForm().btnRegister.performClick();

        Intent success = AppRule.awaitNextActivity(10);
        assertEquals(RegisterSuccessActivity.class.getName(), success.getComponent().getClassName());
        JsonObject profile = Backend.account(EMAIL);
        assertEquals("Budi Santoso", profile.get("name").getAsString());
        assertEquals("81234567890", profile.get("phone_number").getAsString());
        assertEquals("Bandung", profile.getAsJsonObject("city").get("name").getAsString());

        RegisterSuccessActivity done = Robolectric.buildActivity(RegisterSuccessActivity.class, success).setup().get();
        done.findViewById(ResourceIds.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), AppRule.awaitNextActivity(1).getComponent().getClassName());
    }

    // A plate typed so far without a digit keeps its text when the field loses focus.
    @Test
    public void plateWithoutDigitsKeepsItsTextOnLeavingTheField() {
        RegisterBinding form = openFilledForm();
        form.etLicenseNumber.setText("AB");
        form.etLicenseNumber.getOnFocusChangeListener().onFocusChange(form.etLicenseNumber, false);
        assertEquals("AB", String.valueOf(form.etLicenseNumber.getText()));
    }
}
