/*
 * Checks what the main screen does when it opens. With no store update it shows no update prompt
 * and selects the home tab. With an update on the fake store the prompt appears: skip closes it
 * without starting anything, and update opens the market page for the app's package. The test also
 * checks the GPS-off alert and its settings intent, the "drivers" topic subscription, the snackbar
 * shown after a denied location result, the voice registration token request, the downloaded
 * voice-over file, and the scheduled workers.
 */
package com.norlanex.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import backend.Backend;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.prefs.AppPrefs;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the main screen starts when it opens, the update prompt first. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    @Rule
    public final AppRule app = new AppRule();

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * This returns null for a dialog without the standard message view, so comparing it with an
     * expected string is simply false.
     */
    private static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The update prompt the main screen showed, or null. */
    private static AlertDialog updatePrompt(MainActivity main) {
        // Every dialog shown so far is scanned, not only the latest, because the main screen can
        // show more than one at start. If several match, the last one is returned.
        AlertDialog prompt = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (main.getString(R.string.update_alert_message).equals(message(dialog))) {
                prompt = (AlertDialog) dialog;
            }
        }
        return prompt;
    }

    @Test
    public void noUpdateMeansNoPromptAndTheHomeTab() {
        MainActivity main = MainTabsTest.signedIn(app);
        assertNull(updatePrompt(main));
        assertEquals(R.id.action_home, MainTabsTest.selectedTab(main));
    }

    @Test
    public void anUpdateOnTheStoreIsPromptedSkipClosesItAndUpdateOpensTheStorePage() {
        FakeAppUpdateManager store = (FakeAppUpdateManager) AppUpdateManagerFactory.create(application);
        // The fake store reports an update with available version code 2.
        store.setUpdateAvailable(2);
        try {
            AlertDialog prompt = updatePrompt(MainTabsTest.signedIn(app));
            AppRule.forgetStarted();
            prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppRule.settle(100);
            assertFalse(prompt.isShowing());
            // Skip must close the prompt without starting any activity.
            assertNull(shadowOf(application).getNextStartedActivity());

            // Resetting the dialogs keeps the closed prompt from the first open out of the scan
            // for the second open.
            ShadowDialog.reset();
            MainActivity main = AppRule.open(new Intent(application, MainActivity.class));
            AppRule.forgetStarted();
            updatePrompt(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppRule.settle(100);
            // The update button is expected to open the market details URI for the app's own
            // package name.
            assertEquals("market://details?id=" + application.getPackageName(), shadowOf(application).getNextStartedActivity().getDataString());
        } finally {
            // This runs in finally, so the fake store is reset to no update even when an assertion
            // above fails.
            store.setUpdateNotAvailable();
        }
    }

    @Test
    public void gpsOffAsksToEnableItAndTheDriversTopicIsSubscribed() throws Exception {
        // Location is granted but the GPS provider is off, which is the case that shows the
        // gps_required alert.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = MainTabsTest.signedIn(app);
        AlertDialog gps = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (main.getString(R.string.gps_required).equals(message(dialog))) {
                gps = (AlertDialog) dialog;
            }
        }
        assertNotNull(gps);
        AppRule.forgetStarted();
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.settle(100);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(application).getNextStartedActivity().getAction());

        // The subscribed topics are read by reflection from FirebaseMessaging's private topics
        // field. getDeclaredField throws NoSuchFieldException if the class on the test classpath
        // has no field with that name.
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        assertTrue(((Set<?>) topics.get(FirebaseMessaging.getInstance())).contains("drivers"));
    }

    @Test
    public void deniedLocationShowsTheRationale() {
        MainActivity main = MainTabsTest.signedIn(app);
        // A grant result of -1 is PackageManager.PERMISSION_DENIED.
        main.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {-1});
        AppRule.settle(300);
        TextView text = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(main.getString(R.string.location_permission_required), text.getText().toString());
    }

    @Test
    public void twilioVoiceRegistersWithTheChatToken() {
        MainTabsTest.signedIn(app);
        // awaitTrue's result is asserted, so the test fails if the registered flag is not set
        // within five seconds.
        assertTrue(AppRule.awaitTrue(5, AppPrefs.INSTANCE::isRegistered));
        assertTrue(Backend.requests().contains("GET webchat.example/api/v1/twilio-token"));
    }

    @Test
    public void voiceOverIsDownloaded() {
        MainActivity main = MainTabsTest.signedIn(app);
        // The file is expected under a norlanex folder in the app's external downloads directory,
        // and it must become non-empty.
        File voice = new File(new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "norlanex"), "voiceover.dat");
        assertTrue(AppRule.awaitTrue(5, () -> voice.length() > 0));
        assertTrue(Backend.requests().contains("GET webchat.example/api/v1/voice-url"));
    }

    @Test
    public void workersAreScheduled() throws Exception {
        MainTabsTest.signedIn(app);
        WorkManager work = WorkManager.getInstance(application);
        // The eval worker must have exactly one item under its unique name, still ENQUEUED, while
        // the GPS worker needs only a non-empty list.
        List<WorkInfo> eval = work.getWorkInfosForUniqueWork("EvalNotifScheduler").get();
        assertEquals(1, eval.size());
        assertEquals(WorkInfo.State.ENQUEUED, eval.get(0).getState());
        assertFalse(work.getWorkInfosForUniqueWork("GpsScheduler").get().isEmpty());
    }
}
