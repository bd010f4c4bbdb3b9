/*
 * View contract that adds a logout notice, driver-profile display with a refresh flag, and plain
 * message display to BaseView.
 */
package com.norlanex.core.profile;

import com.norlanex.base.BaseView;
import com.norlanex.model.profile.DriverProfileMdl;

public interface ProfileV2View extends BaseView {
    void onLoggedOut();

    void showDriverProfile(DriverProfileMdl driverProfile, boolean refresh);

    void showMessage(String message);
}
