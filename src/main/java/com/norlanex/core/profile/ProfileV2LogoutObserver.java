package com.norlanex.core.profile;

import h.c.f0.f_2;

/**
 * Any successful response routes to the presenter's logoutOnError.
 */
public final class ProfileV2LogoutObserver<T> implements f_2<T> {
    final ProfilePresenter presenter;

    public ProfileV2LogoutObserver(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void a(T response) {
        ProfilePresenter.access$logoutOnError(this.presenter);
    }
}
