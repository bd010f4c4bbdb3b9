/*
 * Runs the Google sign-in round trip in LoginSteps, which answers the sign-in request with a
 * made-up account, and checks which screen opens next. An e-mail the backend does not know leads
 * to RegisterActivityV2, with the name and e-mail passed as extras, after a social-login POST that
 * leaves a non-empty access token stored. The seed driver's e-mail leads to MainActivity.
 */
package com.norlanex.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.core.main.MainActivity;
import com.norlanex.core.register.RegisterActivityV2;
import com.norlanex.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Sign in with Google" posts the account to social-login; a new account goes on to registration. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void newGoogleAccountGoesOnToRegistration() {
        Intent next = LoginSteps.signInWithGoogle("new.driver@mail.example", "Budi Santoso");

        assertEquals(RegisterActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("Budi Santoso", next.getStringExtra("fullName"));
        assertEquals("new.driver@mail.example", next.getStringExtra("email"));
        assertTrue(Backend.requests().contains("POST api-service.example/5.8/social-login"));
        // A token is stored even for an account that still has to register.
        assertTrue(AppPrefs.INSTANCE.getAuth().getAccessToken().length() > 0);
    }

    @Test
    public void knownGoogleAccountGoesToTheMainScreen() {
        Intent next = LoginSteps.signInWithGoogle(AppRule.EMAIL, "Driver");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
