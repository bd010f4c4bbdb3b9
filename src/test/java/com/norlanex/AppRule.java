package com.norlanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.EditText;

import backend.Backend;

import com.norlanex.core.login.LoginActivityV2;

import java.time.Duration;

import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * For tests that run the real Application: the backend stand-in is up and back at its seed data
 * before the test, and Koin, which NorlanexAPP starts, is stopped after it so the next
 * Application can start it again.
 */
public final class AppRule extends ExternalResource {

    @Override
    protected void before() {
        Backend.start();
        Backend.reset();
        installProviders();
    }

    /**
     * Creates the content providers the manifest declares (WorkManager's start-up entry among
     * them), as Android does when it starts the app's process; Robolectric leaves that out.
     */
    public static void installProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed account of the backend stand-in (stubs/backend/seed.json). */
    public static final String EMAIL = "driver@norlanex.example";
    public static final String PASSWORD = "rahasia123";

    /**
     * Runs the main looper and the real-time threads (coroutine delays, OkHttp) until the app has
     * started another of its own activities or the seconds run out; returns that intent or null.
     * Intents meant for other apps (system settings and the like) are passed over.
     */
    public static Intent awaitNextActivity(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            pause(100);
        }
        return null;
    }

    /** Runs the main looper and real-time threads for the given milliseconds. */
    public static void settle(long millis) {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Signs the seed driver in the way the app does it, through the e-mail login screen; returns
     * the intent of the screen the login opens (the main screen).
     */
    public Intent signIn() {
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.etPass)).setText(PASSWORD);
        login.findViewById(R.id.btnSignin).performClick();
        return awaitNextActivity(10);
    }

    /** Runs the main looper and real-time threads until the condition holds or the seconds run out. */
    public static boolean awaitTrue(int seconds, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            settle(100);
        }
        return condition.getAsBoolean();
    }

    /**
     * Delivers a data push (key, value, key, value …) to the app's messaging service as FCM does;
     * returns the intent of the screen it opens, or null.
     */
    public static Intent push(String... keyValues) {
        // The device can play the app's notification sound (the shadowed player knows its length).
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app,
                android.net.Uri.parse("android.resource://" + app.getPackageName() + "/raw/norlanex")), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        android.os.Bundle data = new android.os.Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.putString(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.buildService(com.norlanex.services.MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
        return awaitNextActivity(2);
    }

    /**
     * Empties what the app keeps in static fields, as a new process starts: the main screen's
     * profile and evaluation lists, the referral QR, the evaluation photos and the tracker's last
     * fix (statics outlive a test under Robolectric).
     */
    public static void freshProcess() {
        com.norlanex.core.main.MainActivity.Companion.setCurrent(null);
        com.norlanex.core.main.MainActivity.Companion.getEvalSchedules().clear();
        com.norlanex.core.main.MainActivity.Companion.getEvalHistories().clear();
        com.norlanex.utils.ImageManager.INSTANCE.setQrCodeBitmap(null);
        com.norlanex.prefs.AppPrefs.INSTANCE.getEvalPhotos().clear();
        try {
            java.lang.reflect.Field lastFix = com.norlanex.services.TrackerService.class.getDeclaredField("lastLocation");
            lastFix.setAccessible(true);
            lastFix.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the screens started so far, so the next one read is the one a test's action starts. */
    public static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** Creates the activity the intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    public static <T extends android.app.Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void after() {
        GlobalContext.INSTANCE.stop();
    }
}
