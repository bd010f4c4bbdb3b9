/*
 * Handles a successful reply to the logout request started by AuthPresenter.refreshAuth. It takes
 * the response message and passes it to AuthPresenter.logout, which clears stored preferences and
 * shows that message.
 */
package com.norlanex.core.home.support;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.functions.Consumer;

public final class AuthMessageConsumer<T> implements Consumer<T> {
    final AuthPresenter presenter;

    public AuthMessageConsumer(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T it) {
        BaseMdlEmptyAuth response = (BaseMdlEmptyAuth) it;
        AuthPresenter authPresenter = this.presenter;
        String message = response.getMessage();
        // A null message becomes the empty string, because logout requires a non-null text.
        if (message == null) {
            message = "";
        }

        authPresenter.logout(message);
    }
}
