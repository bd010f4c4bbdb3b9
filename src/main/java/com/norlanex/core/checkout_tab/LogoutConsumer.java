/*
 * Handles a successful logout response by clearing the session through the presenter, whatever the
 * response contains.
 */
package com.norlanex.core.checkout_tab;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.functions.Consumer;

public final class LogoutConsumer<T> implements Consumer<T> {

    final CheckoutTabPresenter presenter;

    public LogoutConsumer(CheckoutTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T it) {
        // The cast fails if the stream emits another type; the value itself is not read any
        // further.
        BaseMdlEmptyAuth result = (BaseMdlEmptyAuth)it;
        this.presenter.logout();
    }
}
