/*
 * Submits the change-password form, opened from the Account tab, twice. The first try uses a wrong
 * current password and expects the server's error text on screen. The second uses the seed
 * driver's password and expects a success toast and the screen closing.
 */
package com.norlanex.core.change_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.account.AccountTab;
import com.norlanex.core.login.LoginSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password from the Account tab. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Writes the same value into the new and confirm fields, so the two always agree and the
     * request reaches the backend.
     */
    private static void submit(ChangePasswordActivity screen, String old, String fresh) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText(fresh);
        screen.findViewById(R.id.btn_change_password).performClick();
        // The request is asynchronous, and this wait lets its response reach the screen before
        // anything is asserted.
        AppRule.settle(1500);
    }

    // A wrong current password shows the server's message; the right one changes it.
    @Test
    public void wrongOldPasswordShowsTheServerMessageRightOneChangesIt() {
        ChangePasswordActivity screen = AccountTab.start(app, ResourceIds.layout_change_password, ChangePasswordActivity.class);

        submit(screen, "salah-sekali", "rahasia456");
        assertTrue(Backend.requests().contains("POST service-api.example/api/v4-3/driver/password"));
        // The collected screen texts double as the failure message, so a mismatch shows what was
        // actually on screen.
        assertTrue(LoginSteps.texts(screen).toString(), LoginSteps.texts(screen).contains("The current password is incorrect."));

        // AppRule.PASSWORD is the signed-in driver's real password, so the same new value now goes
        // through.
        submit(screen, AppRule.PASSWORD, "rahasia456");
        assertEquals(screen.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
