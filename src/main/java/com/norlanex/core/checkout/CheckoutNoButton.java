/*
 * Shows a web checkout page inside a WebView and closes the screen once the page reaches a given
 * close url. onCreate reads the start and close urls from the intent extras and turns on
 * JavaScript and cookies. It then registers PageClient and a JsBridge object under the name
 * android, and loads the start url. After each page load PageClient injects a script that passes
 * the page location to JsBridge, which finishes the activity when that location contains the close
 * url. A chrome client drives the progress bar and grants geolocation only to the start url's
 * origin, and view lookups go through findViewCached.
 */
package com.norlanex.core.checkout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CheckoutNoButton extends BaseActivity {

    /**
     * Start url taken from the intent; it is also the reference origin for geolocation checks.
     */
    private String url;
    /**
     * Text that, once found inside a page location, closes the screen; JsBridge reads it through
     * getCloseUrl.
     */
    private String closeUrl;
    /**
     * One client instance, set on the WebView in onCreate, that shows the progress layout and
     * links each page load to the bridge.
     */
    private final PageClient pageClient = new PageClient();
    /**
     * Created on first use; maps resource ids to views already looked up.
     */
    private HashMap viewCache;
    /**
     * Set once the start url has been handed to the WebView, so onStart does not load it a second
     * time.
     */
    private boolean startUrlLoaded;

    /**
     * Static accessor through which JsBridge reads the close url field.
     */
    public static final String getCloseUrl(CheckoutNoButton  activity) {
        return activity.closeUrl;
    }

    /**
     * From API 21 the cookie policy is set per WebView, so third-party cookies are allowed for
     * this one; older versions only get the global switch that accepts cookies at all.
     */
    private final void enableThirdPartyCookies(WebView webView) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }

    }

    // Returns the start url and the close url passed in the intent extras.
    private final String[] readIntentUrls() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Without any extras both urls are empty strings; with extras, a missing url or close_url
        // key makes checkNotNull throw, so callers must pass both.
        if (bundle == null) {
            return new String[]{"", ""};
        } else {
            String url = bundle.getString("url");
            String urlClose = bundle.getString("close_url");
            String[] result = new String[2];
            Intrinsics.checkNotNull(url);
            result[0] = url;
            Intrinsics.checkNotNull(urlClose);
            result[1] = urlClose;
            return result;
        }
    }

    // Tells whether the given origin matches scheme, host and port of the start url.
    private boolean isStartOrigin(String origin) {
        // A null origin or a missing start url never matches, so geolocation is denied.
        if (origin == null || this.url == null) {
            return false;
        }
        Uri requested = Uri.parse(origin);
        Uri start = Uri.parse(this.url);
        // Scheme and host compare case-insensitively, but ports must be equal as returned by
        // getPort, which is -1 when absent, so an origin naming port 443 does not match a start
        // url that names no port.
        return requested.getScheme() != null && requested.getScheme().equalsIgnoreCase(start.getScheme())
                && requested.getHost() != null && requested.getHost().equalsIgnoreCase(start.getHost())
                && requested.getPort() == start.getPort();
    }

    /**
     * Looks a view up once and serves later calls from the map. A null result is stored, but the
     * null check sends the next call back to findViewById, so ids missing from the layout are
     * looked up again each time.
     */
    public View findViewCached(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View v = (View) this.viewCache.get(resId);
        if (v == null) {
            v = this.findViewById(resId);
            this.viewCache.put(resId, v);
        }

        return v;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sdkInt = Build.VERSION.SDK_INT;
        // The layout must hold every id looked up below; checkNotNull turns a missing one into an
        // exception.
        setContentView(R.layout.activity_checkout_no_button_low);
        ImageView toolBarLogo = (ImageView) findViewCached(ResourceIds.toolbar_logo);
        Intrinsics.checkNotNull(toolBarLogo);
        toolBarLogo.setVisibility(View.GONE);
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setTitle("Product Sampling");
        this.enableThirdPartyCookies((WebView) this.findViewCached(ResourceIds.webView));
        // The extras are read twice, once for each url; both calls see the same intent.
        this.url = this.readIntentUrls()[0];
        this.closeUrl = this.readIntentUrls()[1];
        WebView webView = (WebView) this.findViewCached(ResourceIds.webView);
        Intrinsics.checkNotNull(webView);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the injected location script and the bridge calls to work.
        settings.setJavaScriptEnabled(true);
        WebView target = (WebView) this.findViewCached(ResourceIds.webView);
        Intrinsics.checkNotNull(target);
        target.setWebViewClient(this.pageClient);
        target = (WebView) this.findViewCached(ResourceIds.webView);
        Intrinsics.checkNotNull(target);
        // Exposed to the page as window.android, the name the script from
        // PageClient.onPageFinished calls.
        target.addJavascriptInterface(new CheckoutNoButton.JsBridge(), "android");
        target = (WebView) this.findViewCached(ResourceIds.webView);
        Intrinsics.checkNotNull(target);
        String startUrl = this.url;
        Intrinsics.checkNotNull(startUrl);
        target.loadUrl(startUrl);
        // Marks the load so that the onStart following onCreate does not repeat it.
        this.startUrlLoaded = true;
        // Asks for fine and coarse location with request code 0; the page load above goes on
        // without waiting for the answer.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 0);
        target = (WebView) this.findViewCached(ResourceIds.webView);
        Intrinsics.checkNotNull(target);
        target.setWebChromeClient(new WebChromeClient() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(WebView view, int newProgress) {
                ProgressBar progressBarBg = (ProgressBar) CheckoutNoButton.this.findViewCached(ResourceIds.progressBar);
                Intrinsics.checkNotNull(progressBarBg);
                progressBarBg.setProgress(newProgress);
                TextView percent = (TextView) CheckoutNoButton.this.findViewCached(ResourceIds.percent);
                Intrinsics.checkNotNull(percent);
                percent.setText(newProgress + "%");
                // Only the exact values 1 and 100 change visibility. If the reported progress
                // skips 1, the layout is still shown by onPageStarted, and intermediate values
                // only update the bar and the percent text.
                switch (newProgress) {
                    case 1:
                        LinearLayout progressBar = (LinearLayout) CheckoutNoButton.this.findViewCached(ResourceIds.linearLayout);
                        Intrinsics.checkNotNull(progressBar);
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 100:
                        LinearLayout progressBar2 = (LinearLayout) CheckoutNoButton.this.findViewCached(ResourceIds.linearLayout);
                        Intrinsics.checkNotNull(progressBar2);
                        progressBar2.setVisibility(View.GONE);
                }

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only when the requesting origin matches the start url, and
                // passes false so the answer is not remembered.
                callback.invoke(origin, CheckoutNoButton.this.isStartOrigin(origin), false);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This also runs right after onCreate. The start url is loaded only if it was not loaded
        // yet, so a return to the screen keeps the current page.
        if (!TextUtils.isEmpty(this.url) && !this.startUrlLoaded) {
            WebView webView = (WebView) this.findViewCached(ResourceIds.webView);
            Intrinsics.checkNotNull(webView);
            webView.loadUrl(String.valueOf(this.url));
            this.startUrlLoaded = true;
        }

    }

    /**
     * Page callbacks: it shows the progress layout at each start, reports the location to the
     * bridge at each finish and swaps the WebView for an error message on failure.
     */
    private final class PageClient extends WebViewClient {

        // Reports the current location to the JavaScript bridge after each page load.
        @Override
        public void onPageFinished(WebView view, String url) {
            // The location comes from the page's own window rather than the url argument, so the
            // bridge sees where the page actually ended up.
            view.loadUrl("javascript:window.android.onUrlChange(window.location.href);");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LinearLayout progressBar = (LinearLayout) CheckoutNoButton.this.findViewCached(ResourceIds.linearLayout);
            // There is no null check here, so the progress layout id must exist in the layout.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            WebView webView = (WebView) CheckoutNoButton.this.findViewCached(ResourceIds.webView);
            Intrinsics.checkNotNull(webView);
            // Any reported error hides the page and shows the empty-state text with the
            // message_null string.
            webView.setVisibility(View.GONE);
            TextView emptyState = (TextView) CheckoutNoButton.this.findViewCached(ResourceIds.emptyState);
            Intrinsics.checkNotNull(emptyState);
            emptyState.setVisibility(View.VISIBLE);
            emptyState = (TextView) CheckoutNoButton.this.findViewCached(ResourceIds.emptyState);
            Intrinsics.checkNotNull(emptyState);
            emptyState.setText(CheckoutNoButton.this.getString(R.string.message_null));
        }
    }

    /**
     * Object whose annotated methods page JavaScript can call as window.android.
     */
    private final class JsBridge {

        // Closes the screen once the page reaches the close url.
        @JavascriptInterface
        public final void onUrlChange(String currentUrl) {
            if (CheckoutNoButton.getCloseUrl(CheckoutNoButton.this) != null) {
                String closeUrl = CheckoutNoButton.getCloseUrl(CheckoutNoButton.this);
                Intrinsics.checkNotNull(closeUrl);
                // Case-sensitive substring test: a close url that appears anywhere in the current
                // url, including its query, finishes the activity.
                if (StringsKt.contains(currentUrl, closeUrl, false)) {
                    CheckoutNoButton.this.finish();
                }
            }

        }
    }
}
