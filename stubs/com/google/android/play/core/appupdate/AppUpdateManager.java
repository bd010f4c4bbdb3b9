/*
 * Stand-in for Play in-app update's AppUpdateManager: its update info always says "no update
 * available".
 */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateManager {
    public AppUpdateInfo getAppUpdateInfo() {
        return new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE);
    }
}
