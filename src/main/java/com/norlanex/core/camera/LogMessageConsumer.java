/*
 * Success handler for sendLog. It debug-logs the BaseMdlEmptyAuth response message, or an empty
 * string when the message is null.
 */
package com.norlanex.core.camera;

import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class LogMessageConsumer<T> implements io.reactivex.functions.Consumer<T> {

    @Override
    public final void accept(T t) {
        BaseMdlEmptyAuth response = (BaseMdlEmptyAuth) t;

        String errorMessage = response.getMessage();
        timber.log.Timber.d(errorMessage == null ? "" : errorMessage);
    }
}
