/*
 * Drives the notification view. Each request runs on RxJava's io scheduler and delivers its result
 * on the Android main thread to one of the consumer classes, which update the view through
 * getView. Requests carry a bearer header built once at construction from the stored auth. Auth
 * error messages containing "revoke" end in logout; a successful logout clears stored preferences
 * and calls onSessionCleared.
 */
package com.norlanex.core.notification;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.di.repository.webchat.WebchatDataSource;
import com.norlanex.model.ValueMdl;
import com.norlanex.model.auth.AuthMdl;

public final class NotificationPresenter extends BasePresenter<NotificationView> {
    private final AuthDataSource authRepo;
    private final WebchatDataSource notificationRepo;
    /**
     * Fixed for the presenter's lifetime, so a token stored or changed later is not picked up.
     * With no auth or no token, it is just the "Bearer " prefix.
     */
    private final String bearerToken;

    public NotificationPresenter(final NotificationView notificationView, final AuthDataSource authRepo, final WebchatDataSource notificationRepo) {
        super(notificationView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)authRepo, "authRepo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)notificationRepo, "notificationRepo");
        kotlin.jvm.internal.Intrinsics.checkNotNull((Object)notificationView);
        this.authRepo = authRepo;
        this.notificationRepo = notificationRepo;
        final StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        final AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String accessToken;
        if (auth != null) {
            accessToken = auth.getAccessToken();
        }
        else {
            accessToken = null;
        }
        sb.append(accessToken == null ? "" : accessToken);
        bearerToken = sb.toString();
    }

    /**
     * These static accessors let the consumer classes reach the view returned by getValue() and
     * the private error handler.
     */
    public static final NotificationView getView(final NotificationPresenter presenter) {
        return presenter.getValue();
    }

    public static final void dispatchAuthError(final NotificationPresenter presenter, final String message) {
        presenter.handleAuthError(message);
    }

    public final void onAuthError(final String message) {
        handleAuthError(message);
    }

    /**
     * The match is case-sensitive and may occur anywhere in the message. For example, "token
     * revoked" triggers logout, while "Revoked" and any other message go to showError.
     */
    private final void handleAuthError(final String s) {
        if (new kotlin.text.Regex("revoke").containsMatchIn(s)) {
            this.getValue().hideProgress();
            this.logout();
        }
        else {
            this.getValue().hideProgress();
            this.getValue().showError(s);
        }
    }

    /**
     * Shows progress, then fetches through getBroadcastDetail with the given id.
     * DetailSuccessConsumer hides progress and passes the result to showDetail; errors go to
     * ErrorConsumer.
     */
    public final void deleteNotification(final String s) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)s, "id");
        this.getValue().showProgress();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notificationRepo.getBroadcastDetail(bearerToken, s).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new DetailSuccessConsumer<>(this), new ErrorConsumer<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    /**
     * Shows no progress of its own; handleAuthError has already hidden it before calling here.
     * SessionClearConsumer takes the success result and ErrorActionHandler takes errors.
     */
    public final void logout() {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(authRepo.logOut(bearerToken).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new SessionClearConsumer<>(this), new ErrorActionHandler<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    /**
     * Posts the vote for id with valueMdl after showing progress. ActionResultConsumer then
     * reports success or the server message, and ErrorMessageHandler receives failures.
     */
    public final void submitEvaluation(final String s, final ValueMdl valueMdl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)s, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)valueMdl, "valueMdl");
        this.getValue().showProgress();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notificationRepo.postVote(bearerToken, s, valueMdl).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ActionResultConsumer<>(this), new ErrorMessageHandler<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }
}
