/*
 * Whatever item arrives, passes control to ProfilePresenterV1.logoutAction, which clears AppPrefs
 * and tells the view the user logged out.
 */
package com.norlanex.core.profile;

import io.reactivex.functions.Consumer;

public final class LogoutObserver<T> implements Consumer<T> {
    final ProfilePresenterV1 presenter;

    public LogoutObserver(ProfilePresenterV1 profilePresenterV1) {
        this.presenter = profilePresenterV1;
    }

    @Override
    public final void accept(T response) {
        ProfilePresenterV1.access$logout(this.presenter);
    }
}
