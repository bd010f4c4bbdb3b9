/*
 * Success callback for log uploads that casts each emission to BaseMdlEmptyAuth and writes its
 * message to Timber at debug level.
 */
package com.norlanex.core.main;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer<T> {
    public ErrorLogConsumer() {
    }

    @Override
    public final void accept(T obj) {
        timber.log.Timber.d(((BaseMdlEmptyAuth) obj).getMessage());
    }
}
