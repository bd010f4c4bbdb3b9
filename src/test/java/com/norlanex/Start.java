/*
 * One loop ticks once per second. On each tick it opens any in-app activity intent, prints the
 * shown texts of the activity's decor view, prints each newly shown dialog once, and then takes
 * the next started activity. It ends after MAX_SECONDS, or once QUIET_SECONDS ticks in a row pass
 * with nothing started.
 */
package com.norlanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): runs the Application and its launcher activity under Robolectric,
 * with the backend stand-in up, and follows each screen the app opens by itself, printing the
 * activity and its visible texts. Not part of the test suite (surefire leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * For example, a screen opened at tick 10 and then silence give quiet counts of 1 to 5 at
     * ticks 11 to 15, and the check before tick 16 ends the loop.
     */
    private static final int QUIET_SECONDS = 5;
    private static final int MAX_SECONDS = 60;

    @Test
    public void start() {
        Backend.start();
        // The content providers in the manifest are created before any activity opens, as in a
        // real process start.
        AppRule.installProviders();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int quiet = 0;
        Set<Dialog> shown = new HashSet<>();
        for (int second = 0; second < MAX_SECONDS && (intent != null || quiet < QUIET_SECONDS); second++) {
            // An intent with no component targets another app, so it is only printed, but it still
            // resets the quiet count.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("== intent outside the app: " + intent);
                quiet = 0;
            } else if (intent != null) {
                Activity activity = open(intent);
                show("screen " + activity.getClass().getName(), activity.getWindow().getDecorView());
                quiet = 0;
            } else {
                quiet++;
            }
            // Coroutine delays run on a real-time thread, Handler delays on the looper's clock:
            // let both pass a second.
            sleep();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The add fails for a dialog that was already printed, so each dialog is printed
                // at most once over the run.
                if (dialog.isShowing() && shown.add(dialog)) {
                    show("dialog " + dialog.getClass().getName(), dialog.getWindow().getDecorView());
                }
            }
            // Each call takes one intent off the queue, and any others started in the same tick
            // wait for the following ticks.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Activity open(Intent intent) {
        ComponentName component = intent.getComponent();
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible, so its decor
            // view is shown by the time its texts are read.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(String what, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + what);
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown, including one with a hidden ancestor, is skipped together with
        // all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the rest are trimmed, so whitespace-only labels never
            // appear.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
