/*
 * Presenter for voiding a mart entry. voidMart posts a void payload through MartRepository, and
 * revokeSession calls AuthDataSource.logOut; both subscribe on the io scheduler and deliver on the
 * Android main thread. Success and error consumers receive this presenter and reach the view
 * through viewOf, or call logout, which clears AppPrefs and then navigates to login.
 */
package com.norlanex.core.mart_history.void_;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.mart.MartRepository;
import com.norlanex.model.Mart;
import com.norlanex.model.auth.AuthMdl;

import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class VoidHistoryPresenter extends BasePresenter<VoidHistoryView> {
    private final AuthDataSource authRepo;
    private final MartRepository voidRepo;

    public VoidHistoryPresenter(VoidHistoryView view, MartRepository repo, AuthDataSource authRepo) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(authRepo, "authRepo");
        this.voidRepo = repo;
        this.authRepo = authRepo;
    }

    /**
     * Static view access for VoidResultConsumer and the other callbacks built with this presenter.
     */
    public static final VoidHistoryView viewOf(VoidHistoryPresenter presenter) {
        return presenter.getValue();
    }

    public final void logout() {
        AppPrefs.INSTANCE.clearAll();
        this.getValue().navigateToLogin();
    }

    public final void revokeSession() {
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String accessToken;
        if (auth != null) {
            accessToken = auth.getAccessToken();
        } else {
            accessToken = null;
        }
        // No saved auth or no access token gives an empty token rather than null; token abc gives
        // the header Bearer abc.
        String token = accessToken == null ? "" : accessToken;
        // On success VoidLogoutConsumer calls logout; errors go to VoidFallbackErrorHandler.
        Intrinsics.checkNotNullExpressionValue(this.authRepo.logOut("Bearer " + token).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new VoidLogoutConsumer<>(this), new VoidFallbackErrorHandler<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    public final void voidMart(String auth, String header, Mart.ModelPayload<Mart.ModelVoid> payload) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(payload, "payload");
        // Progress shows before the request; VoidResultConsumer hides it on any result it
        // receives.
        this.getValue().showProgress();
        Intrinsics.checkNotNullExpressionValue(this.voidRepo.postVoid(auth, header, payload).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new VoidResultConsumer<>(this), new VoidErrorHandler<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }
}
