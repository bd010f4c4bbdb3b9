/*
 * Success handler for call-detail posts. It casts the result to BaseMdlEmptyAuth and only writes a
 * debug log.
 */
package com.norlanex.core.call;

import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class FakeCallSuccessConsumer<T> implements io.reactivex.functions.Consumer<T> {
    @Override
    public final void accept(T t) {
        BaseMdlEmptyAuth it = (BaseMdlEmptyAuth) t;
        timber.log.Timber.d("FakeCall Success");
    }
}
