/*
 * Success callback for the logout call that casts each emission to BaseMdlEmptyAuth and hands its
 * message to MainPresenter.onAuthError, which calls AppPrefs.clearAll and then shows the message.
 */
package com.norlanex.core.main;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.functions.Consumer;

public final class ErrorMessageConsumer<T> implements Consumer<T> {
    final MainPresenter presenter;

    public ErrorMessageConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public final void accept(T t) {
        this.presenter.onAuthError(((BaseMdlEmptyAuth) t).getMessage());
    }
}
