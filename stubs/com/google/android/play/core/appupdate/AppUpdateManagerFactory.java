/*
 * Stand-in for Play in-app update's AppUpdateManagerFactory: no Play Store here, so the manager
 * it makes always answers "no update available".
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
