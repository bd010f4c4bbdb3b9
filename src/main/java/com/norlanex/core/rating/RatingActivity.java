/*
 * Shows a web page in a WebView and finishes the activity when the page navigates to a location
 * containing a close address; both addresses come from the "url" and "close_url" intent extras.
 * After each page load, the WebViewClient runs a script that passes window.location.href to
 * JsBridge, which is registered under the name "android" and compares it with closeUrl. A progress
 * panel is shown when a page starts and hidden at 100% by the WebChromeClient. A load error swaps
 * the WebView for an empty-state message. Views are looked up through findViewCached, which
 * memoizes findViewById per id.
 */
package com.norlanex.core.rating;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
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

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class RatingActivity extends BaseActivity {
    /**
     * Page address from the "url" extra, or an empty string when the intent has no extras.
     */
    private String url;
    /**
     * Text searched for in each location the page reports; read only by JsBridge, through
     * getCloseUrl.
     */
    private String closeUrl;
    private HashMap viewCache;
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String str) {
            // Reports the current location to the JavaScript bridge.
            webView.loadUrl("javascript:window.android.onUrlChange(window.location.href);");
        }

        // Shows the loading panel at the start of every navigation; the chrome client hides it
        // again when progress reaches 100.
        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            LinearLayout linearLayout = (LinearLayout) RatingActivity.this.findViewCached(ResourceIds.linearLayout);
            linearLayout.setVisibility(View.VISIBLE);
        }

        // Hides the WebView and shows message_null in emptyState; nothing in this activity shows
        // the WebView again after a later successful load.
        @Override
        public void onReceivedError(WebView webView, int i, String str, String str2) {
            WebView webView2 = (WebView) RatingActivity.this.findViewCached(ResourceIds.webView);
            webView2.setVisibility(View.GONE);
            TextView textView = (TextView) RatingActivity.this.findViewCached(ResourceIds.emptyState);
            textView.setVisibility(View.VISIBLE);
            TextView textView2 = (TextView) RatingActivity.this.findViewCached(ResourceIds.emptyState);
            textView2.setText(RatingActivity.this.getString(R.string.message_null));
        }
    };

    // Finishes the activity once the page reaches the close URL.
    private final class JsBridge {
        public JsBridge() {
        }

        /**
         * Called from page script, not on the UI thread. The match is a case-sensitive substring
         * test: for example, closeUrl "/rating/done" matches a location ending in
         * "/rating/done?ok=1", and the activity finishes.
         */
        @JavascriptInterface
        public final void onUrlChange(String str) {
            // With a null closeUrl, no location can match, and the page stays open.
            if (RatingActivity.getCloseUrl(RatingActivity.this) != null) {
                String closeUrl = RatingActivity.getCloseUrl(RatingActivity.this);
                if (StringsKt.contains(str, closeUrl, false)) {
                    RatingActivity.this.finish();
                }
            }
        }
    }

    /**
     * Static accessor that lets the inner JsBridge read the private closeUrl.
     */
    public static final String getCloseUrl(RatingActivity ratingActivity) {
        return ratingActivity.closeUrl;
    }

    private final void enableThirdPartyCookies(WebView webView) {
        // From Lollipop, third-party cookies must be allowed per WebView; apps targeting older
        // versions allow them by default, so only general cookie acceptance is turned on there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
    }

    // Returns the page URL and the close URL from the intent extras.
    private final String[] readUrlExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String[] urls;
        // Without extras, both addresses are empty strings, and onStart then skips its reload.
        if (extras == null) {
            urls = new String[]{"", ""};
        } else {
            String pageUrl = extras.getString("url");
            String pageCloseUrl = extras.getString("close_url");
            urls = new String[2];
            // A bundle that lacks either key throws a NullPointerException here, which aborts
            // onCreate.
            if (pageUrl == null) {
                Intrinsics.throwNpe();
            }
            urls[0] = pageUrl;
            if (pageCloseUrl == null) {
                Intrinsics.throwNpe();
            }
            urls[1] = pageCloseUrl;
        }
        return urls;
    }

    /**
     * Memoizes findViewById per id in viewCache; an id that is not in the layout caches null,
     * which counts as a miss, so it is looked up again on each call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Picks the layout by platform version: devices above KitKat get
        // activity_checkout_no_button, and older ones get the _low variant.
        setContentView(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT ? R.layout.activity_checkout_no_button : R.layout.activity_checkout_no_button_low);
        ImageView imageView = (ImageView) findViewCached(ResourceIds.toolbar_logo);
        imageView.setVisibility(View.GONE);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle("Rating");
        enableThirdPartyCookies((WebView) findViewCached(ResourceIds.webView));
        // Both addresses must be set before the page loads, because JsBridge reads closeUrl when
        // the first page reports its location.
        this.url = readUrlExtras()[0];
        this.closeUrl = readUrlExtras()[1];
        WebSettings settings = ((WebView) findViewCached(ResourceIds.webView)).getSettings();
        // JavaScript must be on for the injected onUrlChange call and the "android" bridge to
        // work.
        settings.setJavaScriptEnabled(true);
        ((WebView) findViewCached(ResourceIds.webView)).setWebViewClient(this.webViewClient);
        ((WebView) findViewCached(ResourceIds.webView)).addJavascriptInterface(new JsBridge(), "android");
        // The client and the bridge are attached before this load, so the first page already
        // triggers them.
        WebView webView = (WebView) findViewCached(ResourceIds.webView);
        String str = this.url;
        webView.loadUrl(str);
        ((WebView) findViewCached(ResourceIds.webView)).setWebChromeClient(new WebChromeClient() {
            // Progress 1 shows the panel and 100 hides it; any other value only updates the bar
            // and the percent text, for example 45 shows "45%".
            @Override
            @SuppressLint({"SetTextI18n"})
            public void onProgressChanged(WebView webView, int progress) {
                ProgressBar progressBar = (ProgressBar) RatingActivity.this.findViewCached(ResourceIds.progressBar);
                progressBar.setProgress(progress);
                TextView textView = (TextView) RatingActivity.this.findViewCached(ResourceIds.percent);
                textView.setText(progress + "%");
                if (progress == 1) {
                    LinearLayout linearLayout = (LinearLayout) RatingActivity.this.findViewCached(ResourceIds.linearLayout);
                    linearLayout.setVisibility(View.VISIBLE);
                } else if (progress == 100) {
                    LinearLayout linearLayout2 = (LinearLayout) RatingActivity.this.findViewCached(ResourceIds.linearLayout);
                    linearLayout2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads the page again each time the activity becomes visible, including the first start
        // right after onCreate's load; skipped when url is null or empty.
        if (!TextUtils.isEmpty(this.url)) {
            WebView webView = (WebView) findViewCached(ResourceIds.webView);
            webView.loadUrl(String.valueOf(this.url));
        }
    }
}
