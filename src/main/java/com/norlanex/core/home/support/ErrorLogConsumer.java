/*
 * Handles a successful data-usage post from AuthPresenter.onFirstInstall. It logs the response
 * message at debug level, using an empty string when the message is null.
 */
package com.norlanex.core.home.support;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer<T> {

    @Override
    public final void accept(T it) {
        BaseMdlEmptyAuth response = (BaseMdlEmptyAuth) it;
        String message = response.getMessage();
        if (message == null) {
            message = "";
        }

        timber.log.Timber.d(message);
    }
}
