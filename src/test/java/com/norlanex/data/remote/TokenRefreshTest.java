/*
 * Fills the registration form, makes the backend treat the current tokens as expired, and submits.
 * The test expects a single refresh-token call, two register calls and a new access token stored
 * in AppPrefs.
 */
package com.norlanex.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.binding.RegisterBinding;
import com.norlanex.core.register.RegisterSuccessActivity;
import com.norlanex.core.register.RegisterTest;
import com.norlanex.prefs.AppPrefs;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request answered 401 for an expired token refreshes the token and is sent again with the new one. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() {
        RegisterBinding form = RegisterTest.openFilledForm();
        // Read before expiry and submit, so the stored token can be compared once the refresh has
        // replaced it.
        String expired = AppPrefs.INSTANCE.getAuth().getAccessToken();
        Backend.expireTokens();

        form.btnRegister.performClick();

        assertEquals(RegisterSuccessActivity.class.getName(), AppRule.awaitNextActivity(10).getComponent().getClassName());
        List<String> requests = Backend.requests();
        // Exactly one refresh and two registers: the first register is refused and the retry
        // succeeds, so any higher count means the retry was refused again.
        assertEquals(1, Collections.frequency(requests, "POST api-service.example/5.8/refresh-token"));
        assertEquals(2, Collections.frequency(requests, "POST api-service.example/5.8/register"));
        assertNotEquals(expired, AppPrefs.INSTANCE.getAuth().getAccessToken());
    }
}
