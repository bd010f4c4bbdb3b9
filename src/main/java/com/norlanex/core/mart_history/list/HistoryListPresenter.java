/*
 * Presenter for the history list screen. loadList and loadSummary fetch data from HistoryApi, and
 * requestLogout revokes the session through AuthDataSource. Each subscribes on the RxJava io
 * scheduler and delivers its result on the Android main thread. The consumers and handlers built
 * with this presenter call back through viewOf and the public accessors.
 */
package com.norlanex.core.mart_history.list;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.history.HistoryApi;
import com.norlanex.model.auth.AuthMdl;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryListPresenter extends BasePresenter<HistoryListView> {
    private final AuthDataSource authRepo;
    private final HistoryApi historyRepo;

    public HistoryListPresenter(HistoryListView view, HistoryApi historyMartRepo, AuthDataSource authRepo) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(historyMartRepo, "historyMartRepo");
        Intrinsics.checkNotNullParameter(authRepo, "authRepo");
        this.historyRepo = historyMartRepo;
        this.authRepo = authRepo;
    }

    /**
     * Accessors let the consumers and handlers in this package reach private members.
     * completeLogout is how LogoutConsumer gets to logout.
     */
    public final void callRequestLogout() {
        this.requestLogout();
    }

    public final void completeLogout() {
        this.logout();
    }

    /**
     * Static access to the view, for the consumers and handlers that hold this presenter.
     */
    public static final HistoryListView viewOf(HistoryListPresenter presenter) {
        return presenter.getValue();
    }

    /**
     * Prefs are cleared before the view navigates to login.
     */
    private final void logout() {
        AppPrefs.INSTANCE.clearAll();
        this.getValue().navigateToLogin();
    }

    private final void requestLogout() {
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String accessToken;
        if (auth != null) {
            accessToken = auth.getAccessToken();
        } else {
            accessToken = null;
        }
        // A missing auth or access token gives an empty token instead of null, so the header is
        // still built; token abc gives the header Bearer abc.
        String token = accessToken == null ? "" : accessToken;
        // Success goes to LogoutConsumer and errors go to FallbackErrorHandler.
        Intrinsics.checkNotNullExpressionValue(this.authRepo.logOut("Bearer " + token).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new LogoutConsumer<>(this), new FallbackErrorHandler<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    public final void loadList(String auth, String header, int page, int start, int end, String status) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(header, "header");
        // The arguments pass to getHistoryList unchanged, and status is not null-checked; unlike
        // loadSummary, no progress is shown first.
        Intrinsics.checkNotNullExpressionValue(this.historyRepo.getHistoryList(auth, header, page, start, end, status).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new SuccessResultConsumer<>(this), new HistoryErrorHandler(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    public final void loadSummary(String auth, String header) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(header, "header");
        // Progress is shown before subscribing and is not hidden in this method; results go to
        // SummaryResultConsumer and errors to ApiErrorHandler.
        this.getValue().showProgress();
        Intrinsics.checkNotNullExpressionValue(this.historyRepo.getHistorySummary(auth, header).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new SummaryResultConsumer<>(this), new ApiErrorHandler<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }
}
