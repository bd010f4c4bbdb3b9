/*
 * ProfilePresenterV1's view contract: a logout notice and driver-profile display on top of
 * BaseView.
 */
package com.norlanex.core.profile;

import com.norlanex.base.BaseView;
import com.norlanex.model.profile.DriverProfileMdl;

public interface ProfileView extends BaseView {
    void onLoggedOut();

    void showDriverProfile(DriverProfileMdl driverProfile, boolean refresh);
}
