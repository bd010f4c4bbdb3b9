/*
 * Saves auth tokens and a driver profile through AppPrefs and checks that each reads back
 * unchanged. It then reads the raw PROFILE_PREF shared preferences to check that neither the token
 * nor the name appears there as plain text.
 */
package com.norlanex.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.norlanex.AppRule;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.profile.DriverProfileMdl;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Rule
    public final AppRule app = new AppRule();

    // The auth and the driver profile read back as saved, and are stored encrypted.
    @Test
    public void authAndProfileReadBackAndAreNotStoredPlain() {
        AuthMdl auth = new AuthMdl();
        auth.setAccessToken("access-123");
        auth.setRefreshToken("refresh-456");
        DriverProfileMdl profile = new DriverProfileMdl();
        profile.setName("Budi Santoso");

        AppPrefs.INSTANCE.saveAuth(auth);
        AppPrefs.INSTANCE.saveDriverProfile(profile);

        assertEquals("access-123", AppPrefs.INSTANCE.getAuth().getAccessToken());
        assertEquals("refresh-456", AppPrefs.INSTANCE.getAuth().getRefreshToken());
        assertEquals("Budi Santoso", AppPrefs.INSTANCE.getDriverProfile().getName());
        // This reads the file directly, bypassing AppPrefs, and relies on AppPrefs writing to the
        // file named PROFILE_PREF; if AppPrefs wrote elsewhere, the assertFalse checks below would
        // pass without testing anything.
        Map<String, ?> stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("PROFILE_PREF", Context.MODE_PRIVATE).getAll();
        // The whole stored map serves as the failure message, so a leak shows exactly what was
        // written.
        assertFalse(stored.toString(), stored.toString().contains("access-123"));
        assertFalse(stored.toString(), stored.toString().contains("Budi Santoso"));
    }
}
