/*
 * RxJava Consumer that treats each emitted item as a BaseMdlEmptyAuth and shows its message
 * through the presenter.
 */
package com.norlanex.core.profile.profile;

import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class ProfileResultConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final ProfileStrengthPresenter presenter;

    public ProfileResultConsumer(ProfileStrengthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T result) {
        // An item of any other type fails this cast with a ClassCastException.
        BaseMdlEmptyAuth auth = (BaseMdlEmptyAuth) result;
        ProfileStrengthPresenter presenter = this.presenter;
        String message = auth.getMessage();
        // A null message becomes an empty string, so showMessage always gets a non-null value.
        presenter.showMessage(message == null ? "" : message);
    }
}
