/*
 * Checks the auto-start prompt over two launches of the login screen on a phone whose manufacturer
 * is set to one that has an auto-start screen. On the first launch the screen starts the
 * battery-optimisation exemption request for the app's own package and shows an alert with the
 * auto-start message. That alert's positive button opens the registered auto-start activity and
 * leaves the auto-start flag set in AppPrefs. On a second launch, with the shown-dialog record
 * reset, no alert appears and no activity is started by component.
 */
package com.norlanex.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * The login screen asks for the battery-optimisation exemption and, on a phone whose maker
 * has an auto-start setting, sends the user to that maker's screen once.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoStartPromptTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void loginAsksForTheExemptionAndTheAutoStartSettingOnce() {
        Application application = RuntimeEnvironment.getApplication();
        // The manufacturer is set before the activity is built, because the exemption request and
        // the prompt are expected as soon as setup finishes.
        ShadowBuild.setManufacturer("OPPO");
        ComponentName autoStart = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        // Two auto-start activities are registered, but the assertion after the click expects the
        // first one, so the second must not change the choice for this manufacturer.
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(autoStart);
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));

        SocialLoginActivity login = Robolectric.buildActivity(SocialLoginActivity.class).setup().get();

        // getNextStartedActivity takes the intent off the started queue, so once the exemption
        // request is read here, the next read after the click returns the auto-start intent.
        Intent exemption = shadowOf(application).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, exemption.getAction());
        assertEquals("package:" + application.getPackageName(), exemption.getDataString());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.message_enable_autostart),
                String.valueOf(((TextView) prompt.findViewById(android.R.id.message)).getText()));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRule.settle(0);
        assertEquals(autoStart, shadowOf(application).getNextStartedActivity().getComponent());
        assertTrue(AppPrefs.INSTANCE.isAutoStart());

        // This clears the latest-dialog record so that the null check below can only fail on a
        // dialog shown by the second launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(SocialLoginActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // The second launch may still start an intent, but it must have no component, so the
        // auto-start screen is not opened a second time.
        assertNull(shadowOf(application).getNextStartedActivity().getComponent());
    }
}
