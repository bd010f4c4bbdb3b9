/*
 * Presenter for the QR scan screen. assignBox shows progress, posts the assign-box payload through
 * HistoryApi on the io scheduler, and delivers the outcome on the Android main thread to
 * AssignBoxResultConsumer or ErrorHandler, which reach the view through viewOf.
 */
package com.norlanex.core.mart_scanqrcode;

import com.norlanex.base.BasePresenter;
import com.norlanex.history.HistoryApi;
import com.norlanex.model.MartAssignBoxMdl;
import com.norlanex.model.PayloadRequestBaseMdl;

import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class ScanQrPresenter extends BasePresenter<ScanQrView> {
    private final HistoryApi assignRepo;

    public ScanQrPresenter(ScanQrView view, HistoryApi historyMartRepo) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(historyMartRepo, "historyMartRepo");
        this.assignRepo = historyMartRepo;
    }

    public static final ScanQrView viewOf(ScanQrPresenter presenter) {
        return presenter.getValue();
    }

    /**
     * The activity passes the stickmart token as auth and the stickmart user as token, and both go
     * to postAssignBox in that order.
     */
    public final void assignBox(String auth, String token, PayloadRequestBaseMdl<MartAssignBoxMdl> payload) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.getValue().showProgress();
        Intrinsics.checkNotNullExpressionValue(this.assignRepo.postAssignBox(auth, token, payload).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AssignBoxResultConsumer<>(this), new ErrorHandler<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }
}
