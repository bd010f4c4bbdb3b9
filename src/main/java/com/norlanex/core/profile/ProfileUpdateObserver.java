/*
 * Handles a profile response for ProfilePresenterV1. It hides the progress indicator, then either
 * publishes the driver profile or shows the message_not_user error. When the success flag is set,
 * the data is first placed in MainActivity.Companion. It is then saved to AppPrefs and shown only
 * when the assignment status is one of six known values.
 */
package com.norlanex.core.profile;

import android.content.Context;

import com.norlanex.R;
import com.norlanex.base.BaseView;
import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.profile.AssignmentMdl;
import com.norlanex.model.profile.DriverProfileMdl;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdateObserver<T> implements Consumer<T> {
    final Context context;
    final ProfilePresenterV1 presenter;

    public ProfileUpdateObserver(ProfilePresenterV1 profilePresenterV1, Context context) {
        this.presenter = profilePresenterV1;
        this.context = context;
    }

    @Override
    public final void accept(T response) {
        BaseMdlAuthV2 baseMdlAuthV2 = (BaseMdlAuthV2) response;
        ProfilePresenterV1.access$getView$p(this.presenter).hideProgress();
        if (baseMdlAuthV2.getSuccess()) {
            MainActivity.Companion companion = MainActivity.Companion;
            // This is set before the status check, so the companion holds the new data even when
            // the status is unknown or absent and nothing is saved.
            companion.setDriverProfile((DriverProfileMdl) baseMdlAuthV2.getData());
            try {
                AssignmentMdl assignment;
                String status = null;
                DriverProfileMdl driverProfile = (DriverProfileMdl) baseMdlAuthV2.getData();
                if (driverProfile != null) {
                    assignment = driverProfile.getAssignment();
                } else {
                    assignment = null;
                }
                if (assignment != null) {
                    status = assignment.getStatus();
                }
                // A missing profile, assignment or status leaves AppPrefs and the view untouched.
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
                            // Matching is exact and case-sensitive, so for example "APPROVED"
                            // returns here after the companion was updated but before anything is
                            // saved or shown.
                            return;
                    }
                    AppPrefs.INSTANCE.saveDriverProfile((DriverProfileMdl) baseMdlAuthV2.getData());
                    ProfileView profileView = ProfilePresenterV1.access$getView$p(this.presenter);
                    DriverProfileMdl savedProfile = companion.getDriverProfile();
                    // Reads the profile back from the companion, which was set from the same data
                    // at the top of the success branch.
                    Intrinsics.checkNotNull(savedProfile);
                    profileView.showDriverProfile(savedProfile, true);
                }
            } catch (Exception e) {
                AppPrefs.INSTANCE.saveDriverProfile((DriverProfileMdl) baseMdlAuthV2.getData());
                ProfileView profileView = ProfilePresenterV1.access$getView$p(this.presenter);
                DriverProfileMdl savedProfile = MainActivity.Companion.getDriverProfile();
                Intrinsics.checkNotNull(savedProfile);
                profileView.showDriverProfile(savedProfile, true);
            }
        } else {
            BaseView view = ProfilePresenterV1.access$getView$p(this.presenter);
            // Any response with success false shows this fixed string; none of the response's
            // other fields are read.
            String string = this.context.getString(R.string.message_not_user);
            Intrinsics.checkNotNullExpressionValue(string, "mContext.getString(R.string.message_not_user)");
            view.showError(string);
        }
    }
}
