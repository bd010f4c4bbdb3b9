/*
 * Checks the login screen's two entry paths. With permissions granted, a signed-in session and a
 * saved driver profile, opening login must forward straight to MainActivity, carry the incoming
 * extra along and finish itself. When opened with logout, revoke and a message, it must show that
 * message and start nothing. The evaluation reminder work scheduled just before must end up
 * cancelled.
 */
package com.norlanex.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.norlanex.AppRule;
import com.norlanex.core.main.MainActivity;
import com.norlanex.model.profile.DriverProfileMdl;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.services.EvalNotifSchedulerWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login screen lets a driver with a saved profile through, and tells a revoked one why not. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void savedProfileGoesStraightToTheMainScreenWithItsExtra() {
        LoginSteps.grantPermissions();
        app.signIn();
        // An empty profile is saved, and the test expects that alone to be enough to skip the
        // login form.
        AppPrefs.INSTANCE.saveDriverProfile(new DriverProfileMdl());

        SocialLoginActivity login = LoginSteps.openLogin(new Intent().putExtra("extra", "open_report"));

        Intent next = AppRule.awaitNextActivity(1);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("open_report", next.getStringExtra("extra"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void revokedSessionShowsTheAlertAndCancelsTheReminders() throws Exception {
        // Scheduled first so that there is work under the EvalNotifScheduler tag for the revoke to
        // cancel.
        EvalNotifSchedulerWorker.Scheduler.scheduleWork(RuntimeEnvironment.getApplication());

        SocialLoginActivity login = LoginSteps.openLogin(new Intent()
                .putExtra("logout", true).putExtra("revoke", true).putExtra("message", "Your account was signed in elsewhere."));
        AppRule.settle(300);

        assertTrue(LoginSteps.texts(login).contains("Your account was signed in elsewhere."));
        assertNull(AppRule.awaitNextActivity(1));
        // getWorkInfosByTag returns a future, and get blocks until the list is ready.
        java.util.List<WorkInfo> reminders = WorkManager.getInstance(login).getWorkInfosByTag("EvalNotifScheduler").get();
        // There must be exactly one work item under the tag, and it must be cancelled rather than
        // removed.
        assertEquals(1, reminders.size());
        for (WorkInfo work : reminders) {
            assertEquals(WorkInfo.State.CANCELLED, work.getState());
        }
    }
}
