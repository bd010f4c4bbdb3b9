/*
 * Presenter for the call screen that sends two requests through CallDataSource. fetchAccessToken
 * passes the returned token to the view through TokenSuccessConsumer. submitCallDetail posts call
 * details with the stored auth token and only logs the result. Both requests run on the IO
 * scheduler and deliver their results on the Android main thread.
 */
package com.norlanex.core.call;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.repository.network.call.CallDataSource;
import com.norlanex.model.CallDetailMdl;
import com.norlanex.model.auth.AuthMdl;

import kotlin.jvm.internal.Intrinsics;

public final class CallPresenter extends BasePresenter<CallView> {
    private final CallDataSource callRepo;

    public CallPresenter(CallView mView, CallDataSource callRepo) {
        super(mView);
        Intrinsics.checkNotNullParameter(mView, "mView");
        Intrinsics.checkNotNullParameter(callRepo, "callRepo");
        this.callRepo = callRepo;
    }

    /**
     * Static accessor that lets TokenSuccessConsumer reach the view held by BasePresenter, through
     * getValue().
     */
    public static final CallView getView(CallPresenter $this) {
        return $this.getValue();
    }

    public final void fetchAccessToken(String auth, String identity) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(identity, "identity");
        // The Disposable that subscribe returns is only null-checked and is not kept anywhere.
        Intrinsics.checkNotNullExpressionValue(callRepo.getAccessToken(auth, identity)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new TokenSuccessConsumer<>(this), new RequestErrorHandler<>(this)),
                "observeOn(AndroidSchedul…}\n            }\n        )");
    }

    public final void submitCallDetail(CallDetailMdl callDetailMdl) {
        Intrinsics.checkNotNullParameter(callDetailMdl, "callDetailMdl");
        // If no auth is stored, or its token is null, an empty string is sent and the request
        // still goes out.
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String authTokenDefaulted = auth != null ? auth.getAccessToken() : null;
        String authToken = authTokenDefaulted != null ? authTokenDefaulted : "";
        Intrinsics.checkNotNullExpressionValue(callRepo.postCallDetail(authToken, callDetailMdl)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new FakeCallSuccessConsumer<>(), new DebugErrorHandler<>()),
                "observeOn(AndroidSchedul…}\n            }\n        )");
    }
}
