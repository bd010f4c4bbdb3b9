/*
 * Presenter for the main screen that makes network calls through the call and auth repositories
 * and sends their results to a MainView. Each request subscribes on the io scheduler and delivers
 * its results on the Android main thread, with one success consumer class and one error consumer
 * class per call. The success consumers reach back into the presenter through the static getView
 * and postLog accessors. Each call reads the access token from AppPrefs when it is made and uses
 * an empty string when none is stored.
 */
package com.norlanex.core.main;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.network.call.CallDataSource;
import com.norlanex.model.auth.AuthMdl;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class MainPresenter extends BasePresenter<MainView> {
    private final AuthDataSource authRepo;
    private final CallDataSource callRepo;

    public MainPresenter(MainView mainView, AuthDataSource authRepository, CallDataSource callRepository) {
        super(mainView);
        Intrinsics.checkNotNullParameter(mainView, "mView");
        Intrinsics.checkNotNullParameter(authRepository, "authRepo");
        Intrinsics.checkNotNullParameter(callRepository, "callRepo");
        this.authRepo = authRepository;
        this.callRepo = callRepository;
    }

    /**
     * Static accessors let the separate consumer classes reach the view and postErrorEvent.
     */
    public static final MainView getView(MainPresenter presenter) {
        return presenter.getValue();
    }

    public static final void postLog(MainPresenter presenter, String auth, String tag, String message) {
        presenter.postErrorEvent(auth, tag, message);
    }

    /**
     * Wraps tag and message as text/plain request bodies and sends them with the given auth value,
     * and ErrorLogConsumer logs the success through Timber; the returned Disposable is only
     * null-checked and not kept.
     */
    public final void postErrorEvent(String auth, String tag, String message) {
        RequestBody.Companion companion = RequestBody.Companion;
        MediaType.Companion mediaTypes = MediaType.Companion;
        RequestBody tagBody = companion.create(tag, mediaTypes.parse("text/plain"));
        RequestBody messageBody = companion.create(message, mediaTypes.parse("text/plain"));
        // subscribeOn puts the upload on the io scheduler wherever it sits in the chain, while
        // observeOn moves the callbacks to the main thread.
        Intrinsics.checkNotNullExpressionValue(this.callRepo.postLog(auth, tagBody, messageBody).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ErrorLogConsumer<>(), new ErrorMessageLogger<>()),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    public final void requestAccessToken(String identity) {
        Intrinsics.checkNotNullParameter(identity, "identity");
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String accessToken = auth != null ? auth.getAccessToken() : null;
        // Falls back to an empty token when no auth is saved or the saved auth has no token, and
        // the same value is handed to the error handler.
        String accessToken2 = accessToken == null ? "" : accessToken;
        Intrinsics.checkNotNullExpressionValue(this.callRepo.getAccessToken(accessToken2, identity).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new AccessTokenConsumer<>(this), new ApiErrorHandler<>(this, accessToken2)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    /**
     * Fetches the voice-over URL with the stored token, and VoiceUrlConsumer passes the URL, or an
     * empty string, to the view.
     */
    public final void loadVoiceUrl() {
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String accessToken = auth != null ? auth.getAccessToken() : null;
        String accessToken2 = accessToken == null ? "" : accessToken;
        Intrinsics.checkNotNullExpressionValue(this.callRepo.getCallVoiceOver(accessToken2).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new VoiceUrlConsumer<>(this), new ApiErrorLogger<>(this, accessToken2)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    /**
     * Sends the given auth value to the logout endpoint, and a successful response reaches
     * onAuthError through ErrorMessageConsumer.
     */
    public final void verifyAuth(String auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullExpressionValue(this.authRepo.logOut(auth).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ErrorMessageConsumer<>(this), new LogoutErrorHandler<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    public final void onAuthError(String message) {
        // AppPrefs.clearAll runs before the view is told, so anything the view reads from AppPrefs
        // while it handles showError6 comes after the clear.
        AppPrefs.INSTANCE.clearAll();
        getValue().showError6(message);
    }
}
