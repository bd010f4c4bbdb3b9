/*
 * Drives the diagnose screen by sending repository calls on the io scheduler and handling their
 * results on the Android main thread through the consumer classes in this package. Those consumers
 * call back through the static accessors, so getValue() must still return a live view when a
 * response arrives. Both authorised calls read the stored access token at call time. A successful
 * logout response leads to clearSession, which wipes stored preferences and then opens login.
 * postDiagnose shows progress before sending, and DiagnoseResultConsumer hides it again on a
 * result.
 */
package com.norlanex.core.diagnose;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.diagnose.DiagnoseApi;
import com.norlanex.model.DiagnoseMdl;
import com.norlanex.model.auth.AuthMdl;

import kotlin.jvm.internal.Intrinsics;

public final class DiagnosePresenter extends BasePresenter<DiagnoseView> {
    private final AuthDataSource authRepository;
    private final DiagnoseApi diagnoseRepository;

    public DiagnosePresenter(DiagnoseView diagnoseView, AuthDataSource authRepository, DiagnoseApi diagnoseRepository) {
        super(diagnoseView);
        Intrinsics.checkNotNullParameter(diagnoseView, "mView");
        Intrinsics.checkNotNullParameter(authRepository, "authRepo");
        Intrinsics.checkNotNullParameter(diagnoseRepository, "diagnoseRepo");
        this.authRepository = authRepository;
        this.diagnoseRepository = diagnoseRepository;
    }

    /**
     * These static accessors let the consumer classes in this package reach the view and the
     * logout steps.
     */
    public static final DiagnoseView getView(DiagnosePresenter presenter) {
        return presenter.getValue();
    }

    public static final void requestLogout(DiagnosePresenter presenter) {
        presenter.logoutApi();
    }

    public static final void clearSession(DiagnosePresenter presenter) {
        presenter.clearSession();
    }

    /**
     * With no stored auth or no token, the header is "Bearer " followed by nothing, and the
     * request is still sent. A result goes to LogoutConsumer, which clears the session; an error
     * goes to ErrorFallbackConsumer.
     */
    public final void logoutApi() {
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String str = null;
        if (auth != null) {
            str = auth.getAccessToken();
        }
        if (str == null) {
            str = "";
        }
        this.authRepository.logOut("Bearer " + str).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new LogoutConsumer<>(this), new ErrorFallbackConsumer<>(this));
    }

    /**
     * Preferences are cleared before navigating, so the login screen starts with no stored auth.
     */
    public final void clearSession() {
        AppPrefs.INSTANCE.clearAll();
        getValue().navigateToLogin();
    }

    /**
     * Sends no token and shows no progress; the server message reaches the view through
     * NetworkCheckConsumer's showMessage.
     */
    public final void verifyNetwork() {
        this.diagnoseRepository.checkNetwork().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new NetworkCheckConsumer<>(this), new ErrorMessageConsumer<>(this));
    }

    public final void postDiagnose(DiagnoseMdl diagnoseMdl) {
        Intrinsics.checkNotNullParameter(diagnoseMdl, "diagnoseMdl");
        // Progress is shown before the request is built, so it is visible even when the token is
        // missing.
        getValue().showProgress();
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String str = null;
        if (auth != null) {
            str = auth.getAccessToken();
        }
        if (str == null) {
            str = "";
        }
        // The same empty-token fallback as in logoutApi applies here. The DiagnoseMdl is sent as
        // the request body.
        this.diagnoseRepository.postDiagnoseApp("Bearer " + str, diagnoseMdl).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new DiagnoseResultConsumer<>(this), new ErrorViewConsumer<>(this));
    }
}
