/*
 * Requests the mart history summary and routes the result back to the SummaryView through
 * SummaryConsumer, or through SummaryErrorHandler on error.
 */
package com.norlanex.core.mart_summary;

import com.norlanex.base.BasePresenter;
import com.norlanex.history.HistoryApi;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryPresenter extends BasePresenter<SummaryView> {
    private final HistoryApi historyMartRepo;

    public SummaryPresenter(SummaryView summaryView, HistoryApi historyMartRepo) {
        super(summaryView);
        Intrinsics.checkNotNullParameter(summaryView, "view");
        Intrinsics.checkNotNullParameter(historyMartRepo, "historyMartRepo");
        this.historyMartRepo = historyMartRepo;
    }

    // Lets the Rx callbacks of this package reach the view.
    public static final SummaryView viewOf(SummaryPresenter presenter) {
        return presenter.getValue();
    }

    /**
     * The first argument is sent as the auth value and the second as the header value of the
     * history request.
     */
    public final void loadSummary(String auth, String header) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(header, "header");

        // Progress is shown before subscribing, and SummaryConsumer hides it when a response
        // arrives.
        getValue().showProgress();
        // The request runs on the io scheduler, and its result is delivered on the Android main
        // thread, where the view may be updated.
        this.historyMartRepo.getHistorySummaryDetail(auth, header).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new SummaryConsumer<>(this), new SummaryErrorHandler<>(this));
    }
}
