/*
 * Koin factory for ScanQrPresenter. It takes the ScanQrView from the first request parameter and
 * HistoryApi from the scope, returning a new presenter each time.
 */
package com.norlanex.di;

import com.norlanex.core.mart_scanqrcode.ScanQrPresenter;
import com.norlanex.core.mart_scanqrcode.ScanQrView;
import com.norlanex.history.HistoryApi;

final class ScanQrCodeDefinition extends kotlin.jvm.internal.Lambda<ScanQrPresenter>
        implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ScanQrPresenter> {
    public static final ScanQrCodeDefinition INSTANCE = new ScanQrCodeDefinition();

    ScanQrCodeDefinition() {
        super(2);
    }

    @Override
    public final ScanQrPresenter invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // The view must be passed as parameter 0; it is read by position and cast to ScanQrView.
        ScanQrView scanQrView = (ScanQrView) parameters.elementAt(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScanQrView.class));

        // HistoryApi is resolved by class with no qualifier or parameters, the same lookup the
        // summary factory uses.
        return new ScanQrPresenter(scanQrView, (HistoryApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HistoryApi.class), null, null));
    }
}
