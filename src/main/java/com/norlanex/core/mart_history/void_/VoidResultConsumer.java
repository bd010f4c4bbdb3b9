/*
 * Success callback for voidMart: hides progress, then passes the response to onVoidResult when
 * status is TRUE, or shows its message as an error.
 */
package com.norlanex.core.mart_history.void_;

import com.norlanex.model.Mart;

import kotlin.jvm.internal.Intrinsics;

public final class VoidResultConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final VoidHistoryPresenter presenter;

    public VoidResultConsumer(VoidHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T o) {
        Mart.ModelBase base = (Mart.ModelBase) o;
        VoidHistoryPresenter.viewOf(this.presenter).hideProgress();
        // A null or false status takes the error path; when the message is also null, nothing more
        // is shown.
        if (Intrinsics.areEqual(base.getStatus(), Boolean.TRUE)) {
            VoidHistoryPresenter.viewOf(this.presenter).onVoidResult(base);
        } else {
            String message = base.getMessage();
            if (message != null) {
                VoidHistoryPresenter.viewOf(this.presenter).showError(message);
            }
        }
    }
}
