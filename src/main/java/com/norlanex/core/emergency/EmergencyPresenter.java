/*
 * Drives the emergency-contact screen. Each of the four contact calls (add, delete, fetch, update)
 * first shows progress on the view. It then subscribes to an EmergencyContactApi request that runs
 * on the RxJava io scheduler and delivers to a dedicated success consumer and error consumer on
 * the Android main thread, each consumer handed this presenter. The view comes from the base
 * presenter through getValue, and viewOf exposes it so those consumers can reach it. logout only
 * clears stored preferences and notifies the view, while verifyAuth sends a log-out request
 * through the auth data source with a bearer header built from the stored access token.
 */
package com.norlanex.core.emergency;

import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.emergency.EmergencyContactApi;
import com.norlanex.model.EmergencyMdlRequest;
import com.norlanex.model.EmergencyUpdateMdlRequest;
import com.norlanex.model.MethodDelete;
import com.norlanex.model.auth.AuthMdl;

public final class EmergencyPresenter extends com.norlanex.base.BasePresenter<EmergencyView> {
    private final AuthDataSource authRepo;

    private final EmergencyContactApi emergencyRepo;

    /**
     * Every argument must be non-null; each check throws before either field is assigned.
     */
    public EmergencyPresenter(EmergencyView mView, AuthDataSource authRepo, EmergencyContactApi emergencyRepo) {
        super(mView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mView, "mView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authRepo, "authRepo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emergencyRepo, "emergencyRepo");
        this.authRepo = authRepo;
        this.emergencyRepo = emergencyRepo;
    }

    /**
     * A null token is sent as an empty string rather than rejected, while a null request throws
     * before progress is shown.
     */
    public final void addContact(String token, EmergencyMdlRequest request) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
        getValue().showProgress();
        // subscribeOn moves the request onto io wherever it sits in the chain, and observeOn makes
        // both consumers run on the main thread, where the view may be touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.emergencyRepo.postContactEmergency(token == null ? "" : token, request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new DetailConsumer<>(this), new DirectApiErrorConsumer<>(this)), "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    /**
     * id and methodDelete must be non-null; the delete result goes to DeleteConsumer and failures
     * to HttpErrorHandler.
     */
    public final void deleteContact(String token, String id, MethodDelete methodDelete) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(methodDelete, "methodDelete");
        getValue().showProgress();
        EmergencyContactApi repo = this.emergencyRepo;
        // Unlike the other contact calls, a null token is not replaced with an empty string:
        // checkNotNull throws, and by then showProgress has already run.
        kotlin.jvm.internal.Intrinsics.checkNotNull(token);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(repo.deleteContactEmergency(token, id, methodDelete).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new DeleteConsumer<>(this), new HttpErrorHandler<>(this)), "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    public final void fetchContact(String token) {
        getValue().showProgress();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.emergencyRepo.getContactEmergency(token == null ? "" : token).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ListConsumer<>(this), new ApiErrorConsumer<>(this)), "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    /**
     * Local only: no request is made here, and preferences are cleared before the view is told.
     */
    public final void logout() {
        AppPrefs.INSTANCE.clearAll();
        getValue().onLogout();
    }

    /**
     * A null token becomes an empty string; id and request must be non-null.
     * UpdateContactEmergencyConsumer shows the update result only when the response reports
     * success as true.
     */
    public final void updateContact(String token, String id, EmergencyUpdateMdlRequest request) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
        getValue().showProgress();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.emergencyRepo.updateContactEmergency(token == null ? "" : token, id, request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new UpdateContactEmergencyConsumer<>(this), new PlainApiErrorConsumer<>(this)), "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    /**
     * A missing auth object and a missing access token both give the header "Bearer " with nothing
     * after it; a stored token abc gives "Bearer abc". Unlike the contact calls, this does not
     * call showProgress first.
     */
    public final void verifyAuth() {
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String accessToken = auth != null ? auth.getAccessToken() : null;
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        sb.append(accessToken == null ? "" : accessToken);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.authRepo.logOut(sb.toString()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HideProgressConsumer<>(this), new SilentApiErrorConsumer<>(this)), "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    /**
     * Static accessor the consumer classes in this package use to reach the presenter's view.
     */
    public static final EmergencyView viewOf(EmergencyPresenter presenter) {
        return presenter.getValue();
    }
}
