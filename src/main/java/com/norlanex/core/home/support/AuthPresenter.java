/*
 * Presenter for the home screen's AuthView. Most request methods read the stored access token,
 * falling back to an empty string when it is absent. Each one starts a repository request on the
 * io scheduler and gets results back on the main thread through a small consumer class from this
 * package, then passes the subscription to autoDispose. Those consumers call back through the
 * static accessors at the bottom, mostly getView, to update the screen or clear local data.
 * clearData and postDeviceInfo instead run coroutine helpers on the IO dispatcher.
 */
package com.norlanex.core.home.support;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.model.MartAuthMdl;
import com.norlanex.model.auth.AuthMdl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthPresenter extends BasePresenter<AuthView> {
    private final com.norlanex.repository.mart.MartRepository smartRepo;
    private final com.norlanex.coordinate.CoordinateSubmitter coordinateRepo;
    private final com.norlanex.data.repository.auth.AuthDataSource authRepo;
    private final com.norlanex.data.repository.profile.ProfileRepository profileRepo;
    private final com.norlanex.di.repository.profile.WidgetApi homeRepo;
    private final com.norlanex.format.NetworkUsageReporter networkManager;

    /**
     * Read and written only through the static getToken and setToken accessors; no instance method
     * here uses it.
     */
    private String token;

    public AuthPresenter(@NotNull AuthView mView, @NotNull com.norlanex.repository.mart.MartRepository smartRepo,
                         @NotNull com.norlanex.coordinate.CoordinateSubmitter coordinateRepo,
                         @NotNull com.norlanex.data.repository.auth.AuthDataSource authRepo,
                         @NotNull com.norlanex.data.repository.profile.ProfileRepository profileRepo,
                         @NotNull com.norlanex.di.repository.profile.WidgetApi homeRepo,
                         @NotNull com.norlanex.format.NetworkUsageReporter networkManager) {
        super(mView);
        this.smartRepo = smartRepo;
        this.coordinateRepo = coordinateRepo;
        this.authRepo = authRepo;
        this.profileRepo = profileRepo;
        this.homeRepo = homeRepo;
        this.networkManager = networkManager;
    }

    /**
     * Requests content widgets for the given latitude, longitude and news value.
     * AuthResultConsumer receives the results and ApiErrorHandler receives the errors.
     */
    public final void loadWidgets(@NotNull String lattitude, @NotNull String longitude, @NotNull String news) {
        String accessToken;

        AuthMdl client = AppPrefs.INSTANCE.getAuth();

        if (client != null) {
            accessToken = client.getAccessToken();
        } else {
            accessToken = null;
        }

        // A missing stored auth and a null token both become the empty string, so the request is
        // still sent. loadProfile, refreshAuth and onFirstInstall use the same fallback.
        if (accessToken == null) accessToken = "";

        // subscribeOn runs the request on the io scheduler, and observeOn delivers both the
        // success and the error callbacks on the Android main thread.
        Disposable disposable = homeRepo.getContentWidget(accessToken, lattitude, longitude, news)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AuthResultConsumer<>(this), new ApiErrorHandler<>(this));
        // The subscription is handed to BasePresenter's autoDispose, as every request method here
        // does.
        this.autoDispose(disposable);
    }

    /**
     * Use this method to show user information
     * when it's logged in
     */
    public final void loadProfile() {
        // The try covers only building and subscribing the chain. Errors emitted by the request
        // itself go to ApiErrorHandlerUnauth, not to this catch.
        try {
            String accessToken;

            AuthMdl client = AppPrefs.INSTANCE.getAuth();

            if (client != null) {
                accessToken = client.getAccessToken();
            } else {
                accessToken = null;
            }

            if (accessToken == null) accessToken = "";

            new Date().getTime();
            Disposable disposable = profileRepo.getProfile(accessToken)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new DriverProfileConsumer<>(this), new ApiErrorHandlerUnauth<>(this));

            this.autoDispose(disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the saved martbox id, or fetches it
     * when none is saved yet
     */
    public final void loadMartBox(@NotNull MartAuthMdl data) {
        // isEmpty ends up true only when a non-empty id is saved. In that case the saved id is
        // shown with no request; a null or empty saved id leads to a fetch instead.
        String propertyBox = AppPrefs.INSTANCE.getPropertyBox();

        boolean isEmpty = true;

        if (propertyBox == null || propertyBox.length() == 0) {
            isEmpty = false;
        }

        if (isEmpty) {
            getValue().showMartBox(data, propertyBox);
        } else {
            com.norlanex.repository.mart.MartRepository repository = this.smartRepo;

            // The mart token gets a Bearer prefix: "abc" becomes "Bearer abc", and a null token
            // gives just "Bearer ".
            StringBuilder bearer = (new StringBuilder()).append("Bearer ");
            String martToken = data.getToken();
            String bearerToken = bearer.append(martToken != null ? martToken : "").toString();
            String user = data.getUser();
            // A null user is sent as an empty string. MartBoxConsumer shows the fetched id, and
            // errors go only to ApiErrorLogger.
            Disposable disposable = repository.getMartBox(bearerToken, user != null ? user : "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new MartBoxConsumer<>(this, data),
                    new ApiErrorLogger<Throwable>());
            this.autoDispose(disposable);
        }
    }

    /**
     * Logs the user out on the server; on success
     * the local data is cleared
     */
    public final void refreshAuth() {
        String accessToken;

        AuthMdl client = AppPrefs.INSTANCE.getAuth();

        if (client != null) {
            accessToken = client.getAccessToken();
        } else {
            accessToken = null;
        }

        if (accessToken == null) accessToken = "";

        // On success AuthMessageConsumer passes the server message to logout; failures go to
        // LogoutOnErrorConsumer instead.
        Disposable disposable = authRepo.logOut(accessToken)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AuthMessageConsumer<>(this), new LogoutOnErrorConsumer<>(this));
        this.autoDispose(disposable);
    }

    // Logout & Clear sharedpreferences
    public final void logout(@NotNull String message) {
        // Preferences are cleared before the message is shown, so the stored auth is already gone
        // when the view reacts.
        AppPrefs.INSTANCE.clearAll();
        getValue().showMessage(message);
    }

    @Nullable
    public final Object clearData(@NotNull Continuation<? super Unit> continuation) {
        Object t;

        Object suspended;
        // withContext runs the helper's postCoordinate on the IO dispatcher. Following the suspend
        // convention, the COROUTINE_SUSPENDED marker is passed up so the caller suspends, and any
        // finished result is replaced by Unit.
        t = BuildersKt.<Unit>withContext(Dispatchers.getIO(),
                (scope, cont) -> new PostCoordinateCoroutine(this).postCoordinate(cont), continuation);
        suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return t == suspended ? t : Unit.INSTANCE;
    }

    /**
     * Send Data Usage
     */
    public final void onFirstInstall() {
        String accessToken;

        AuthMdl client = AppPrefs.INSTANCE.getAuth();

        if (client != null) {
            accessToken = client.getAccessToken();
        } else {
            accessToken = null;
        }

        if (accessToken == null) accessToken = "";
        // The log goes out in two parts: the fixed tag DATA_USAGE as text/plain, and the usage
        // JSON from networkManager as application/json. ErrorLogConsumer and ToastErrorConsumer
        // handle the outcome.
        RequestBody tag = RequestBody.Companion.create("DATA_USAGE", MediaType.Companion.parse("text/plain"));
        RequestBody body = RequestBody.Companion.create(networkManager.buildUsageJson(),
                MediaType.Companion.parse("application/json"));

        Disposable disposable = authRepo.postLog(accessToken, tag, body)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new ErrorLogConsumer<>(), new ToastErrorConsumer<>());

        this.autoDispose(disposable);
    }

    /**
     * Send Device Info
     */
    @SuppressLint("HardwareIds")
    @Nullable
    public final Object postDeviceInfo(@NotNull Activity activity, @NotNull Continuation<? super Unit> continuation) {
        Object t;

        Object suspended;
        // Same suspend pattern as clearData, but the helper also receives the activity.
        t = BuildersKt.<Unit>withContext(Dispatchers.getIO(),
                (scope, cont) -> new PostDeviceInfoCoroutine(this, activity).postDeviceInformation(cont), continuation);
        suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return t == suspended ? t : Unit.INSTANCE;
    }

    /**
     * bearer is passed to postLog unchanged, so the caller must include any prefix; unlike
     * loadMartBox, nothing here adds one. Both tag and message are sent as text/plain.
     */
    public final void postLog(@NotNull String bearer, @NotNull String tag, @NotNull String message) {
        RequestBody tagBody = RequestBody.Companion.create(tag, MediaType.Companion.parse("text/plain"));
        RequestBody messageBody = RequestBody.Companion.create(message, MediaType.Companion.parse("text/plain"));

        Disposable disposable = authRepo.postLog(bearer, tagBody, messageBody)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new LogMessageConsumer<>(), new ToastErrorMessageConsumer<>());

        this.autoDispose(disposable);
    }

    /**
     * These static accessors let the consumer and coroutine classes in this package reach the
     * presenter's private repositories, token and view.
     */
    @NotNull
    public static final com.norlanex.coordinate.CoordinateSubmitter getCoordinateRepo(@NotNull AuthPresenter $this) {
        return $this.coordinateRepo;
    }

    public static final String getToken(@NotNull AuthPresenter $this) {
        return $this.token;
    }

    public static final void setToken(@NotNull AuthPresenter $this, String token) {
        $this.token = token;
    }

    @NotNull
    public static final com.norlanex.data.repository.profile.ProfileRepository getProfileRepo(@NotNull AuthPresenter $this) {
        return $this.profileRepo;
    }

    @NotNull
    public static final AuthView getView(@NotNull AuthPresenter $this) {
        return $this.getValue();
    }

}
