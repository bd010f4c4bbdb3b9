/*
 * Each emitted item, whatever its value, triggers ProfilePresenter.Companion.logoutOnError on the
 * presenter captured at construction.
 */
package com.norlanex.core.profile;

import io.reactivex.functions.Consumer;

public final class ProfileV2LogoutObserver<T> implements Consumer<T> {
    final ProfilePresenter presenter;

    public ProfileV2LogoutObserver(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void accept(T response) {
        ProfilePresenter.Companion.logoutOnError(this.presenter);
    }
}
