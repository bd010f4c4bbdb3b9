/*
 * Handles a successful profile request from AuthPresenter.loadProfile. On a successful response it
 * publishes the profile to MainActivity and normalizes the assignment status. It then saves the
 * profile to AppPrefs, shows it as logged in and stores it in DriverProfileHolder. An unsuccessful
 * response shows the message_not_user string instead.
 */
package com.norlanex.core.home.support;

import com.norlanex.R;
import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.prefs.DriverProfileHolder;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.profile.AssignmentMdl;
import com.norlanex.model.profile.DriverProfileMdl;

import io.reactivex.functions.Consumer;

public final class DriverProfileConsumer<T> implements Consumer<T> {
    final AuthPresenter presenter;

    public DriverProfileConsumer(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T it) {
        BaseMdlAuthV2 response = (BaseMdlAuthV2) it;

        // Progress is hidden before the success check, so it ends on both outcomes.
        AuthPresenter.getView(presenter).hideProgress();

        if (response.getSuccess()) {
            MainActivity.Companion.setDriverProfile((DriverProfileMdl) response.getData());
            DriverProfileMdl profil = (DriverProfileMdl) response.getData();
            AssignmentMdl asm;

            if (profil != null) {
                asm = profil.getAssignment();
            } else asm = null;

            String status;

            // If anything in the status handling throws, the catch still saves and shows the same
            // profile, so both steps happen either way.
            try {

                if (asm != null)
                    status = asm.getStatus();
                else status = null;

                boolean isKnownStatus = false;

                if (status != null) {
                    // The match is exact and case-sensitive, so "Idle" is not in the list and is
                    // rewritten to "idle". A null status is rewritten too when an assignment
                    // exists; a missing assignment is left as it is.
                    switch (status) {
                        case "idle":
                        case "completed":
                        case "rejected":
                        case "approved":
                        case "suspended":
                        case "pending":
                            isKnownStatus = true;
                            break;
                    }
                }

                // a missing or unknown status falls back to idle
                if (!isKnownStatus && asm != null) {
                    asm.setStatus("idle");
                }

                AppPrefs.INSTANCE.saveDriverProfile((DriverProfileMdl) response.getData());
                AuthPresenter.getView(presenter).showDriverProfile((DriverProfileMdl) response.getData(), true);

            } catch (Exception ex) {
                AppPrefs.INSTANCE.saveDriverProfile((DriverProfileMdl) response.getData());
                AuthPresenter.getView(presenter).showDriverProfile((DriverProfileMdl) response.getData(), true);
            }

            // Runs after either path of the try, so the holder gets the profile even when status
            // handling failed.
            DriverProfileHolder.instance.setDriverProfile((DriverProfileMdl) response.getData());
        } else {
            AuthPresenter.getView(presenter).showErrorRes(R.string.message_not_user);
        }
    }
}
