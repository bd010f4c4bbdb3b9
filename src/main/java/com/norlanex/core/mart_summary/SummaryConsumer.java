/*
 * Handles each summary response: it hides progress, then passes a successful result to the view or
 * shows the server's message.
 */
package com.norlanex.core.mart_summary;

import com.norlanex.model.BaseMartMdl;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final SummaryPresenter presenter;

    public SummaryConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T o) {
        BaseMartMdl it = (BaseMartMdl) o;
        SummaryPresenter.viewOf(presenter).hideProgress();
        // A null status counts as failure, and a failure with a null message only hides progress.
        if (Intrinsics.areEqual(it.getStatus(), Boolean.TRUE))

            SummaryPresenter.viewOf(presenter).showSummary(it);
        else {
            String message = it.getMessage();
            if (message != null)
                SummaryPresenter.viewOf(presenter).showError(message);
        }
    }
}
