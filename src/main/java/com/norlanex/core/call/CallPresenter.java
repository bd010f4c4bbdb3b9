package com.norlanex.core.call;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.repository.network.call.CallDataSource;
import com.norlanex.model.CallDetailMdl;
import com.norlanex.model.auth.AuthMdl;

import j.f0.d.m_2;

public final class CallPresenter extends BasePresenter<CallView> {
    private final CallDataSource callRepo;

    public CallPresenter(CallView mView, CallDataSource callRepo) {
        super(mView);
        m_2.e(mView, "mView");
        m_2.e(callRepo, "callRepo");
        this.callRepo = callRepo;
    }

    public static final CallView getView(CallPresenter $this) {
        return $this.getValue();
    }

    /**
     * On success the view receives the token through onAccessToken. Failures go to
     * RequestErrorHandler with this presenter.
     */
    public final void fetchAccessToken(String auth, String identity) {
        m_2.e(auth, "auth");
        m_2.e(identity, "identity");
        m_2.d(callRepo.getAccessToken(auth, identity)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new TokenSuccessConsumer<>(this), new RequestErrorHandler<>(this)),
                "observeOn(AndroidSchedul…}\n            }\n        )");
    }

    /**
     * Posts call details with the stored auth token. A successful response is only logged and
     * never reaches the view.
     */
    public final void submitCallDetail(CallDetailMdl callDetailMdl) {
        m_2.e(callDetailMdl, "callDetailMdl");
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        // Missing auth or a missing token falls back to an empty string, so the request is still
        // sent rather than skipped.
        String authTokenDefaulted = auth != null ? auth.getAccessToken() : null;
        String authToken = authTokenDefaulted != null ? authTokenDefaulted : "";
        m_2.d(callRepo.postCallDetail(authToken, callDetailMdl)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new FakeCallSuccessConsumer<>(), new DebugErrorHandler<>()),
                "observeOn(AndroidSchedul…}\n            }\n        )");
    }
}
