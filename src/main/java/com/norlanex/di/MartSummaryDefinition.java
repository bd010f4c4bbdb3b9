/*
 * Koin factory for SummaryPresenter. It pairs the SummaryView the caller passes first with
 * HistoryApi from the scope, building a fresh presenter on each request.
 */
package com.norlanex.di;

import com.norlanex.core.mart_summary.SummaryPresenter;
import com.norlanex.core.mart_summary.SummaryView;
import com.norlanex.history.HistoryApi;

final class MartSummaryDefinition extends kotlin.jvm.internal.Lambda<SummaryPresenter>
        implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SummaryPresenter> {
    public static final MartSummaryDefinition INSTANCE = new MartSummaryDefinition();

    MartSummaryDefinition() {
        super(2);
    }

    @Override
    public final SummaryPresenter invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // The caller must pass the SummaryView as the first request parameter; it is read by
        // position.
        SummaryView summaryView = (SummaryView) parameters.elementAt(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SummaryView.class));

        // HistoryApi is resolved with null qualifier and null parameters, the same lookup
        // ScanQrCodeDefinition makes.
        return new SummaryPresenter(summaryView, (HistoryApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HistoryApi.class), null, null));
    }
}
