/*
 * Handles a profile response for ProfilePresenter. After the progress indicator is hidden, a
 * successful, non-null profile is placed in MainActivity.Companion. When its assignment status is
 * one of six known values, it is also saved to AppPrefs and shown with refresh set. A failed
 * response or missing data only hides the progress; no error reaches the view.
 */
package com.norlanex.core.profile;

import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.profile.AssignmentMdl;
import com.norlanex.model.profile.DriverProfileMdl;

import io.reactivex.functions.Consumer;

public final class ProfileV2LoadObserver<T> implements Consumer<T> {
    final ProfilePresenter presenter;

    public ProfileV2LoadObserver(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void accept(T response) {
        BaseMdlAuthV2 baseMdlAuthV2 = (BaseMdlAuthV2) response;
        this.presenter.getView().hideProgress();
        if (baseMdlAuthV2.getSuccess()) {
            DriverProfileMdl driverProfile = (DriverProfileMdl) baseMdlAuthV2.getData();
            if (driverProfile != null) {
                MainActivity.Companion companion = MainActivity.Companion;
                // The companion is updated before the status check, so it changes even when the
                // status is unknown or absent.
                companion.setDriverProfile(driverProfile);
                AssignmentMdl assignment = driverProfile.getAssignment();
                String status;
                if (assignment != null) {
                    status = assignment.getStatus();
                } else {
                    status = null;
                }
                if (status != null) {
                    // Only known assignment states update the stored profile
                    switch (status) {
                        case "suspended":
                        case "completed":
                        case "pending":
                        case "rejected":
                        case "idle":
                        case "approved":
                            break;
                        default:
                            // Status matching is exact and case-sensitive; any other value returns
                            // without saving or showing.
                            return;
                    }
                    AppPrefs.INSTANCE.saveDriverProfile(driverProfile);
                    // Passes the local object straight to the view instead of reading it back from
                    // the companion.
                    this.presenter.getView().showDriverProfile(driverProfile, true);
                }
            }
        }
    }
}
