/*
 * Stand-in for Play in-app update's AppUpdateManagerFactory: there is no Play Store here, so it
 * hands out one shared FakeAppUpdateManager (the library's own fake for the store). It has no
 * update until a run or a test makes one available through the fake's own calls.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public class AppUpdateManagerFactory {
    private static FakeAppUpdateManager manager;

    public static synchronized AppUpdateManager create(Context context) {
        if (manager == null) {
            manager = new FakeAppUpdateManager(context.getApplicationContext());
        }
        return manager;
    }
}
