/*
 * install registers a tracker with the Application. From then on, the start and stop callbacks
 * move a shared counter up and down, and isInBackground reads it. The counter is static, so every
 * tracker instance reports the same value. It starts at 0, so the app counts as in the background
 * until the first activity starts.
 */
package com.norlanex.services;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities through ActivityLifecycleCallbacks. The app is in the
 * background while none is started.
 */
public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * volatile so that a read on another thread sees the latest count.
     */
    private static volatile int startedActivities;

    public static void install(Application app) {
        app.registerActivityLifecycleCallbacks(new AppForegroundTracker());
    }

    public boolean isInBackground() {
        return startedActivities == 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When one activity opens another, the new one starts before the old one stops. The count
        // goes 1, 2, 1 and never passes through 0.
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
