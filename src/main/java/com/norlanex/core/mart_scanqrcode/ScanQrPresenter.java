package com.norlanex.core.mart_scanqrcode;

import com.norlanex.base.BasePresenter;
import com.norlanex.history.HistoryApi;
import com.norlanex.model.MartAssignBoxMdl;
import com.norlanex.model.PayloadRequestBaseMdl;

import io.reactivex.schedulers.Schedulers;

import j.f0.d.m_2;

public final class ScanQrPresenter extends BasePresenter<ScanQrView> {
    private final HistoryApi assignRepo;

    public ScanQrPresenter(ScanQrView view, HistoryApi historyMartRepo) {
        super(view);
        m_2.e(view, "view");
        m_2.e(historyMartRepo, "historyMartRepo");
        this.assignRepo = historyMartRepo;
    }

    /**
     * Lets AssignBoxResultConsumer reach the view.
     */
    public static final ScanQrView viewOf(ScanQrPresenter presenter) {
        return presenter.getValue();
    }

    /**
     * Shows progress before posting, and AssignBoxResultConsumer hides it. The activity fills auth
     * with the stickmart token and token with the user.
     */
    public final void assignBox(String auth, String token, PayloadRequestBaseMdl<MartAssignBoxMdl> payload) {
        m_2.e(auth, "auth");
        m_2.e(token, "token");
        m_2.e(payload, "payload");
        this.getValue().showProgress();
        m_2.d(this.assignRepo.postAssignBox(auth, token, payload).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AssignBoxResultConsumer<>(this), new ErrorHandler<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }
}
