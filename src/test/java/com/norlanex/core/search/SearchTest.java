/*
 * Drives the vehicle-type picker end to end. A first Google sign-in opens the registration form,
 * whose vehicle-type field starts SearchActivity for a result. The test builds that activity from
 * the same intent, lays out its list, taps a row and hands the result back to the form by hand.
 * The row count is checked against the vehicle types cached in AppPrefs, so that cache and the
 * adapter must agree.
 */
package com.norlanex.core.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.binding.RegisterBinding;
import com.norlanex.core.login.LoginSteps;
import com.norlanex.core.register.RegisterActivityV2;
import com.norlanex.model.master_data.MasterDataMdl;
import com.norlanex.prefs.AppPrefs;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The vehicle-type picker of the registration form lists the master data fetched from the server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void pickerListsTheFetchedVehicleTypesAndReturnsTheTappedOne() {
        Intent next = LoginSteps.signInWithGoogle("new.driver@mail.example", "Budi Santoso");
        RegisterActivityV2 register = Robolectric.buildActivity(RegisterActivityV2.class, next).setup().get();
        // Lets the form's startup work run so the vehicle-type request is in the backend log
        // checked next.
        AppRule.settle(1500);
        assertTrue(Backend.requests().contains("GET api-service.example/5.8/master/vehicle-type"));
        RegisterBinding form = RegisterActivityV2.bindingOf(register);

        form.etVehicleType.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(register).getNextStartedActivityForResult();
        assertEquals("vehicleType", picker.intent.getStringExtra("param"));
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, picker.intent).setup();
        RecyclerView list = search.get().findViewById(com.norlanex.R.id.recyclerView);
        // A RecyclerView makes no view holders until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<MasterDataMdl> types = AppPrefs.INSTANCE.getVehicleTypes();
        assertTrue(types.size() > 1);
        assertEquals(types.size(), list.getAdapter().getItemCount());

        // Position 1 rather than 0 shows the result comes from the tapped row and not from a
        // default first entry, which is why more than one type is required above.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(search.get().isFinishing());
        Intent result = shadowOf(search.get()).getResultIntent();
        assertEquals(types.get(1).getName(), ((MasterDataMdl) result.getSerializableExtra("extra")).getName());

        // Nothing carries the result from one built activity to the other, so the result code and
        // intent are delivered to the form against the original request intent.
        shadowOf(register).receiveResult(picker.intent, shadowOf(search.get()).getResultCode(), result);
        assertEquals(types.get(1).getName(), String.valueOf(form.etVehicleType.getText()));
    }
}
