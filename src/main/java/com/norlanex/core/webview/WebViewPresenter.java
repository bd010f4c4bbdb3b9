/*
 * Drives the web view screen: it loads addresses into a WebView with progress and error clients
 * attached, and fetches contract and permit HTML through a repository. Requests subscribe on the
 * IO scheduler and deliver on the main thread. The package's callback classes reach the view, read
 * through getValue, and the end-campaign check through static accessors. Tokens and the driver
 * profile come from stored preferences, with empty strings used when they are absent.
 */
package com.norlanex.core.webview;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.network.webview.WebviewDataSource;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.profile.DriverProfileMdl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.text.StringsKt;

public final class WebViewPresenter extends BasePresenter<WebViewContract> {

    private final WebviewDataSource accountRepository;
    private final AuthDataSource authRepository;

    public WebViewPresenter(WebViewContract mView, AuthDataSource authRepo, WebviewDataSource accountRepo) {
        super(mView);
        this.authRepository = authRepo;
        this.accountRepository = accountRepo;
    }

    // Accessors for the callback classes of this package
    public static final WebViewContract viewOf(WebViewPresenter webviewpresenter) {
        return (WebViewContract) webviewpresenter.getValue();
    }

    public static final void dispatchUrl(WebViewPresenter webviewpresenter, String str) {
        webviewpresenter.handleEndCampaign(str);
    }

    public final void verifyTokenCallback() {
        verifyToken();
    }

    public final void logoutCallback() {
        logout();
    }

    // Leaves the web view once the campaign-end page is loaded
    private final void handleEndCampaign(String str) {
        // Runs for every resource the page loads, so the main screen is started each time a
        // matching address appears. The test is a substring match, so an address with a query
        // string also counts.
        if (StringsKt.contains(str, "company.example/end-campaign", false)) {
            ((WebViewContract) getValue()).hideProgress5();
        }
    }

    private final void verifyToken() {
        String str;
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        if (auth != null) {
            str = auth.getAccessToken();
        } else {
            str = null;
        }
        // A missing auth record or token becomes an empty token, so the request is still sent with
        // the header "Bearer ".
        if (str == null) {
            str = "";
        }
        AuthDataSource authDataSource = this.authRepository;
        // On success, LogoutResponseConsumer clears preferences and returns to login; failures go
        // to ApiErrorFallback.
        authDataSource.logOut("Bearer " + str).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LogoutResponseConsumer<>(this), new ApiErrorFallback<>(this));
    }

    /**
     * Stored preferences are cleared before the view navigates away.
     */
    private final void logout() {
        AppPrefs.INSTANCE.clearAll();
        ((WebViewContract) getValue()).goBack();
    }

    /**
     * Installs a new progress client and error client on each call and turns JavaScript on,
     * whatever the activity set before, then starts loading the address.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    public final void loadUrl(String str, WebView webView, ProgressBar progressBar, TextView textView) {
        webView.setWebChromeClient(new ProgressChromeClient(this, progressBar, textView));
        webView.setWebViewClient(new ErrorWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(str);
    }

    /**
     * From Lollipop on, third-party cookies are allowed for this WebView only; earlier versions
     * just enable cookies globally.
     */
    public final void enableCookies(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
    }

    /**
     * Shows loading, then requests the contract with the bare access token, without the "Bearer"
     * prefix used for logout. PageBodyConsumer renders the body, and errors go to ApiErrorHandler.
     */
    public final void loadContract() {
        ((WebViewContract) getValue()).showProgress();
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String accessToken;
        if (auth != null) {
            accessToken = auth.getAccessToken();
        } else {
            accessToken = null;
        }
        String str = accessToken == null ? "" : accessToken;
        accountRepository.getContract(str).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new PageBodyConsumer<>(this), new ApiErrorHandler<>(this));
    }

    public final void loadPermit() {
        ((WebViewContract) getValue()).showProgress();
        AppPrefs prefs = AppPrefs.INSTANCE;
        AuthMdl auth = prefs.getAuth();
        String uuid = null;
        String accessToken;
        if (auth != null) {
            accessToken = auth.getAccessToken();
        } else {
            accessToken = null;
        }
        String str = "";
        if (accessToken == null) {
            accessToken = "";
        }
        DriverProfileMdl profile = prefs.getDriverProfile();
        if (profile != null) {
            uuid = profile.getUuid();
        }
        // Both the token and the driver's uuid fall back to empty strings, so the request is sent
        // even without a stored profile.
        this.accountRepository.getPermit(accessToken, uuid != null ? uuid : str).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new PermitResponseConsumer<>(this), new ApiErrorReporter<>(this));
    }
}
