/*
 * Builds a signed-in state with a saved driver profile and both scheduled workers, then calls
 * AppPrefs.clearAll(). The test expects auth and profile to read back null and each worker's first
 * WorkInfo to be CANCELLED. It then opens the login screen with the logout extra and checks that
 * it starts no other screen within the wait and shows the "Log Out" text.
 */
package com.norlanex.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.norlanex.AppRule;
import com.norlanex.model.profile.DriverProfileMdl;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.services.EvalNotifSchedulerWorker;
import com.norlanex.services.GpsSchedulerWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sign-in side of logging out: the stored session is cleared and its workers cancelled,
 * and the login screen then stays, showing the logout alert.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void clearedSessionStaysOnTheLoginScreenWithTheLogoutAlert() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        LoginSteps.grantPermissions();
        app.signIn();
        AppPrefs.INSTANCE.saveDriverProfile(new DriverProfileMdl());
        // Both workers are enqueued before the clear, so the CANCELLED states below can only come
        // from clearAll().
        EvalNotifSchedulerWorker.Scheduler.scheduleWork(application);
        GpsSchedulerWorker.Companion.enqueue(application, true);

        AppPrefs.INSTANCE.clearAll();

        assertNull(AppPrefs.INSTANCE.getAuth());
        assertNull(AppPrefs.INSTANCE.getDriverProfile());
        WorkManager work = WorkManager.getInstance(application);
        // The eval worker is looked up by tag and the GPS worker by unique-work name. Only the
        // first entry of each list is checked, so each lookup must find at least one item.
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosByTag("EvalNotifScheduler").get().get(0).getState());
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("GpsScheduler").get().get(0).getState());

        SocialLoginActivity login = LoginSteps.openLogin(new Intent().putExtra("logout", true));
        AppRule.settle(300);
        // With the logout extra set, the screen must not move on to another activity, even though
        // a session had been signed in earlier.
        assertNull(AppRule.awaitNextActivity(1));
        assertTrue(LoginSteps.texts(login).contains("Log Out"));
    }
}
