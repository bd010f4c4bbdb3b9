/*
 * Checks the forgot-password screen against the fake backend's answers. The submit helper goes
 * from the e-mail login through the Forgot password link, types the address with a space on each
 * side and submits. A known address must still match despite the padding, giving exactly one mail
 * to that address and the success toast. An unknown address gives the server's message and no
 * mail, and a malformed one gives the app's own validation toast, with the button left enabled for
 * another try.
 */
package com.norlanex.core.forgot_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import backend.Backend;

import com.google.gson.JsonObject;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.core.login.LoginSteps;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "Forgot password?" on the e-mail login sends password/request and shows the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Rule
    public final AppRule app = new AppRule();

    private static ForgotPasswordActivity submit(String email) {
        LoginSteps.openEmailLogin().findViewById(R.id.tvForgotPassword).performClick();
        Intent next = AppRule.awaitNextActivity(1);
        // The started intent is built into an activity with setup, which takes it through its
        // lifecycle up to resumed.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        ((EditText) forgot.findViewById(ResourceIds.etEmail)).setText(" " + email + " ");
        forgot.findViewById(ResourceIds.btnSubmit).performClick();
        // The wait lets the request finish and its toast appear before the tests read it.
        AppRule.settle(1500);
        return forgot;
    }

    @Test
    public void knownEmailGetsTheResetLink() {
        ForgotPasswordActivity forgot = submit(AppRule.EMAIL);

        // Backend.received collects the JSON bodies the fake backend got, grouped by kind; "mail"
        // holds the sent mails.
        List<JsonObject> mail = Backend.received("mail");
        assertEquals(1, mail.size());
        assertEquals(AppRule.EMAIL, mail.get(0).get("to").getAsString());
        assertEquals("We have e-mailed your password reset link!", ShadowToast.getTextOfLatestToast());
        assertTrue(forgot.findViewById(ResourceIds.btnSubmit).isEnabled());
    }

    @Test
    public void unknownEmailShowsTheServersMessage() {
        submit("nobody@mail.example");

        assertEquals("We can't find a user with that e-mail address.", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.received("mail").isEmpty());
    }

    @Test
    public void rejectedEmailLeavesTheButtonOnForARetry() {
        ForgotPasswordActivity forgot = submit("not-an-email");

        // This text comes from the app's string resource, not from the server as in the tests
        // above.
        assertEquals(forgot.getString(R.string.enter_valid_email_address), ShadowToast.getTextOfLatestToast());
        assertTrue(forgot.findViewById(ResourceIds.btnSubmit).isEnabled());
    }
}
