/*
 * Checks the launch path: the package's launcher intent must resolve to SplashActivity, which
 * after its delay starts SocialLoginActivity and finishes itself. Both real time and idled looper
 * time must pass, because Robolectric's paused clock alone does not end that delay.
 */
package com.norlanex.core.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.norlanex.AppRule;
import com.norlanex.NorlanexAPP;
import com.norlanex.core.login.SocialLoginActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void launcherOpensTheLoginScreenAfterASecond() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof NorlanexAPP);
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // setup runs create, start and resume, so the splash has begun its wait before the sleep.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The splash waits with a coroutine delay, which runs on real time.
        Thread.sleep(1200);
        // After the sleep, idling the main looper runs the main-thread work queued meanwhile,
        // before the started activity and the finishing flag are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(SocialLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
