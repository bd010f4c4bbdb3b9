/*
 * Submits the e-mail login form through LoginSteps and checks the result against the request log
 * kept by Backend. With empty fields the form toast appears and no login POST is sent. With a
 * wrong password no new screen opens, the server's message is shown, and the button is enabled
 * again. A permission result that arrives later does not resend the POST. With the right password
 * MainActivity opens.
 */
package com.norlanex.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** E-mail and password login on the screen "sign in with e-mail" opens. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    /**
     * This is the request as Backend.requests() records it, method and path together; the tests
     * check whether it is in the log or count how many times it appears.
     */
    private static final String LOGIN = "POST api-service.example/5.8/login";

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Each call opens a new e-mail login screen from the social login screen, fills both fields
     * and taps sign-in. The activity is returned so a test can read its toast, texts and button
     * state.
     */
    private static LoginActivityV2 submit(String email, String password) {
        LoginActivityV2 login = LoginSteps.openEmailLogin();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPass)).setText(password);
        login.findViewById(R.id.btnSignin).performClick();
        return login;
    }

    @Test
    public void emptyFieldsShowTheFormErrorAndSendNothing() {
        LoginActivityV2 login = submit("", "");
        AppRule.settle(300);

        assertEquals(login.getString(R.string.enter_email_address), ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btnSignin).isEnabled());
        assertFalse(Backend.requests().contains(LOGIN));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivityV2 login = submit(AppRule.EMAIL, "salah123");

        // A null result within the wait means the failed login opened no screen.
        assertNull(AppRule.awaitNextActivity(3));
        assertTrue(LoginSteps.texts(login).contains("These credentials do not match our records."));
        assertTrue(login.findViewById(R.id.btnSignin).isEnabled());
    }

    @Test
    public void laterPermissionResultDoesNotSendTheLoginAgain() {
        LoginActivityV2 login = submit(AppRule.EMAIL, "salah123");
        AppRule.awaitTrue(3, () -> LoginSteps.texts(login).contains("These credentials do not match our records."));

        // A granted contacts result with request code 1 arrives after the failure; the frequency
        // check below must still count exactly one login POST.
        login.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
            new int[]{PackageManager.PERMISSION_GRANTED});
        AppRule.settle(500);

        assertEquals(1, Collections.frequency(Backend.requests(), LOGIN));
    }

    @Test
    public void rightPasswordOpensTheMainScreen() {
        submit(AppRule.EMAIL, AppRule.PASSWORD);

        Intent next = AppRule.awaitNextActivity(10);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Backend.requests().contains(LOGIN));
    }
}
