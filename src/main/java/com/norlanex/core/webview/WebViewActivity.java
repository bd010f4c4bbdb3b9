/*
 * Shows one web page, chosen by an action string from the launching intent. onCreate prepares the
 * WebView and reads the extras. onResume, on every resume, matches the action against fixed
 * substrings and then either loads an address through the presenter, asks the presenter to fetch
 * contract or permit HTML, or finishes with an error result. The presenter calls back through the
 * WebViewContract methods to toggle the loading layout, render fetched HTML, show errors or
 * navigate away. The presenter is resolved from Koin on first use.
 */
package com.norlanex.core.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.core.login.SocialLoginActivity;
import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.utils.AppLogger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class WebViewActivity extends BaseActivity implements WebViewContract {

    public static final Companion Companion = new Companion(null);
    /**
     * Extra keys: the action selects the page, and the url extra supplies the address for the
     * event and ads actions.
     */
    private static final String INTENT_KEY = "action";
    private static final String INTENT_URL = "url_event";
    /**
     * Synchronized lazy backed by WebViewKoinLazy; nothing is resolved until getPresenter is first
     * called in onCreate.
     */
    private final Lazy presenter;
    /**
     * Null until onCreate reads it, and it stays null when the intent has no extras; onResume
     * turns that case into an error result.
     */
    private String action;
    /**
     * Never null after onCreate, because a missing extra becomes an empty string.
     */
    private String url;
    private HashMap viewCache;

    public WebViewActivity() {
        // Hands this activity to Koin as the presenter's view
        class ParamsSupplier extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {
            ParamsSupplier() {
                super(0);
            }

            @Override
            public final DefinitionParameters invoke() {
                return DefinitionParametersKt.parametersOf(WebViewActivity.this);
            }
        }

        ParamsSupplier paramsSupplier = new ParamsSupplier();
        // The supplier runs only when the lazy is first read, so the activity is handed to Koin
        // after construction, not during it.
        this.presenter = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WebViewKoinLazy(this, null, paramsSupplier));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * NEW_TASK lets a non-activity context launch the screen, and CLEAR_TOP clears activities
         * above an existing instance in the task. eventTitle becomes the action extra.
         */
        public final void start(Context mContext, String eventTitle, String url) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(WebViewActivity.INTENT_KEY, eventTitle);
            intent.putExtra(WebViewActivity.INTENT_URL, url);
            mContext.startActivity(intent);
        }
    }

    public static void start(Context mContext, String eventTitle, String url) {
        Companion.start(mContext, eventTitle, url);
    }

    /**
     * The first call triggers Koin resolution, and later calls return the same instance.
     */
    private WebViewPresenter getPresenter() {
        return (WebViewPresenter) this.presenter.getValue();
    }

    // Stores the page under the action key and renders the stored copy
    @Override
    public void loadUrl(String payload) {
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        String decrypted = appPrefs.getDecrypted(this.action);
        // Writes only when nothing is stored yet or the stored copy differs, e.g. fetching the
        // same contract twice skips the second write.
        if (TextUtils.isEmpty(decrypted) || !Objects.equals(decrypted, payload)) {
            appPrefs.saveEncryptedKey(this.action, payload);
        }
        WebView webView = (WebView) findCachedViewById(ResourceIds.wv_web_view);
        // The page is read back from preferences, so the stored copy is what gets rendered. If
        // that read returns null, String.valueOf turns it into the text "null".
        String decrypted2 = appPrefs.getDecrypted(this.action);
        // Uses an empty base URL and history URL, and treats the payload as UTF-8 HTML.
        webView.loadDataWithBaseURL("", String.valueOf(decrypted2), "text/html", "UTF-8", "");
    }

    /**
     * Error state shown when loading fails: it hides both the loading layout and the web view,
     * then shows the network label with the message_null text.
     */
    @Override
    public void finishView() {
        LinearLayout v = (LinearLayout) findCachedViewById(ResourceIds.ly_web_view);
        v.setVisibility(View.GONE);
        WebView webView = (WebView) findCachedViewById(ResourceIds.wv_web_view);
        webView.setVisibility(View.GONE);
        TextView textView = (TextView) findCachedViewById(ResourceIds.web_view_network);
        textView.setVisibility(View.VISIBLE);
        TextView textView2 = (TextView) findCachedViewById(ResourceIds.web_view_network);
        String string = getString(R.string.message_null);
        textView2.setText(string);
    }

    /**
     * The chrome client calls this at progress 1 to show the loading layout.
     */
    @Override
    public void showProgress2() {
        LinearLayout v = (LinearLayout) findCachedViewById(ResourceIds.ly_web_view);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading layout; the chrome client calls it when progress reaches 100, and the page
     * itself is not reloaded.
     */
    @Override
    public void reload() {
        LinearLayout v = (LinearLayout) findCachedViewById(ResourceIds.ly_web_view);
        v.setVisibility(View.GONE);
    }

    /**
     * Reached after logout: finishAffinity closes this task's activities, then the login screen
     * starts with the logout flag set.
     */
    @Override
    public void goBack() {
        Intent intent = new Intent(this, SocialLoginActivity.class);
        intent.putExtra("logout", true);
        finishAffinity();
        startActivity(intent);
    }

    /**
     * Caches views by id for the activity's lifetime. A null lookup is stored too, but it is
     * retried on the next call because get returns null.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View v = (View) this.viewCache.get(i);
        if (v == null) {
            v = findViewById(i);
            this.viewCache.put(i, v);
        }
        return v;
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any cached lookup, since cached views are never refreshed.
        setContentView(R.layout.web_view);
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme provides no action bar.
        Objects.requireNonNull(actionBar);
        actionBar.setTitle("");
        WebViewPresenter presenter2 = getPresenter();
        WebView webView = (WebView) findCachedViewById(ResourceIds.wv_web_view);
        // Cookies are enabled and the cache and history are cleared before any page loads, so each
        // opening starts without cached content or back history.
        presenter2.enableCookies(webView);
        ((WebView) findCachedViewById(ResourceIds.wv_web_view)).clearCache(true);
        ((WebView) findCachedViewById(ResourceIds.wv_web_view)).clearHistory();
        WebView webView2 = (WebView) findCachedViewById(ResourceIds.wv_web_view);
        WebSettings webSettings = webView2.getSettings();
        // JavaScript starts off; the presenter's loadUrl turns it on for every address it loads.
        // It therefore stays off only for the contract and permit HTML rendered by this activity's
        // loadUrl.
        webSettings.setJavaScriptEnabled(false);
        WebView webView3 = (WebView) findCachedViewById(ResourceIds.wv_web_view);
        WebSettings webSettings2 = webView3.getSettings();
        webSettings2.setJavaScriptCanOpenWindowsAutomatically(true);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.action = extras.getString(INTENT_KEY);
        }
        String urlExtra = getIntent().getStringExtra(INTENT_URL);
        this.url = urlExtra != null ? urlExtra : "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a null action takes this path. An empty action falls through every substring test
        // below and reaches the final branch, which finishes with the same message.
        if (this.action == null && TextUtils.isEmpty(this.action)) {
            String string = getString(R.string.message_wrong);
            finishWithResult(string);
        } else {
            // The action is either a page address or a key naming the page to show
            if (StringsKt.contains(this.action, "http", false)) {
                // The tests run in order and match substrings, so "http" wins over any key it
                // contains. For example, an address with "faq" in its path still loads as an
                // address and shows the toolbar logo.
                WebView webView = (WebView) findCachedViewById(ResourceIds.wv_web_view);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(false);
                ImageView imageView = (ImageView) findCachedViewById(ResourceIds.toolbar_logo);
                imageView.setVisibility(View.VISIBLE);
                WebViewPresenter presenter1 = getPresenter();
                WebView webView1 = (WebView) findCachedViewById(ResourceIds.wv_web_view);
                ProgressBar progressBar1 = (ProgressBar) findCachedViewById(ResourceIds.pb_web_view);
                TextView textView1 = (TextView) findCachedViewById(ResourceIds.tv_web_view);
                // Here the action itself is the address, not the url extra.
                presenter1.loadUrl(this.action, webView1, progressBar1, textView1);
                return;
            } else if (StringsKt.contains(this.action, "contract", false)) {
                ActionBar actionBar = getSupportActionBar();
                Objects.requireNonNull(actionBar);
                actionBar.setTitle(getString(R.string.contract));
                ImageView imageView2 = (ImageView) findCachedViewById(ResourceIds.toolbar_logo);
                imageView2.setVisibility(View.GONE);
                // Contract and permit fetch HTML instead of loading an address; both leave the
                // chain and reach the layout hiding at its end.
                getPresenter().loadContract();
            } else if (StringsKt.contains(this.action, "permit", false)) {
                ActionBar actionBar2 = getSupportActionBar();
                Objects.requireNonNull(actionBar2);
                actionBar2.setTitle(getString(R.string.permit));
                ImageView imageView3 = (ImageView) findCachedViewById(ResourceIds.toolbar_logo);
                imageView3.setVisibility(View.GONE);
                getPresenter().loadPermit();
            } else {
                if (StringsKt.contains(this.action, "tnc", false)) {
                    ActionBar actionBar3 = getSupportActionBar();
                    Objects.requireNonNull(actionBar3);
                    actionBar3.setTitle(getString(R.string.tnc_3));
                    ImageView imageView4 = (ImageView) findCachedViewById(ResourceIds.toolbar_logo);
                    imageView4.setVisibility(View.GONE);
                    WebViewPresenter presenter2 = getPresenter();
                    WebView webView2 = (WebView) findCachedViewById(ResourceIds.wv_web_view);
                    ProgressBar progressBar = (ProgressBar) findCachedViewById(ResourceIds.pb_web_view);
                    TextView textView = (TextView) findCachedViewById(ResourceIds.tv_web_view);
                    presenter2.loadUrl("https://company.example/terms-and-conditions", webView2, progressBar, textView);
                    return;
                } else if (StringsKt.contains(this.action, "privacy_policy", false)) {
                    ActionBar actionBar4 = getSupportActionBar();
                    Objects.requireNonNull(actionBar4);
                    actionBar4.setTitle(getString(R.string.privacy_policy));
                    ImageView imageView5 = (ImageView) findCachedViewById(ResourceIds.toolbar_logo);
                    imageView5.setVisibility(View.GONE);
                    WebViewPresenter presenter3 = getPresenter();
                    WebView webView3 = (WebView) findCachedViewById(ResourceIds.wv_web_view);
                    ProgressBar progressBar2 = (ProgressBar) findCachedViewById(ResourceIds.pb_web_view);
                    TextView textView2 = (TextView) findCachedViewById(ResourceIds.tv_web_view);
                    presenter3.loadUrl("https://company.example/privacy-policy", webView3, progressBar2, textView2);
                    return;
                } else if (StringsKt.contains(this.action, "faq", false)) {
                    ActionBar actionBar5 = getSupportActionBar();
                    Objects.requireNonNull(actionBar5);
                    actionBar5.setTitle(getString(R.string.qna));
                    ImageView imageView6 = (ImageView) findCachedViewById(ResourceIds.toolbar_logo);
                    imageView6.setVisibility(View.GONE);
                    WebViewPresenter presenter4 = getPresenter();
                    WebView webView4 = (WebView) findCachedViewById(ResourceIds.wv_web_view);
                    ProgressBar progressBar3 = (ProgressBar) findCachedViewById(ResourceIds.pb_web_view);
                    TextView textView3 = (TextView) findCachedViewById(ResourceIds.tv_web_view);
                    presenter4.loadUrl("https://wv.company-app.example/faq", webView4, progressBar3, textView3);
                    return;
                } else if (StringsKt.contains(this.action, "event.start_campaign", false) || StringsKt.contains(this.action, "event.end_campaign", false) || StringsKt.contains(this.action, "event.pay_in_advance", false)) {
                    LinearLayout layout = (LinearLayout) findCachedViewById(ResourceIds.ly_web_view);
                    layout.setVisibility(View.GONE);
                    WebViewPresenter presenter6 = getPresenter();
                    String str2 = this.url;
                    WebView webView7 = (WebView) findCachedViewById(ResourceIds.wv_web_view);
                    ProgressBar progressBar5 = (ProgressBar) findCachedViewById(ResourceIds.pb_web_view);
                    TextView textView5 = (TextView) findCachedViewById(ResourceIds.tv_web_view);
                    presenter6.loadUrl(str2, webView7, progressBar5, textView5);
                    return;
                } else if (StringsKt.contains(this.action, "ads", false)) {
                    WebView webView5 = (WebView) findCachedViewById(ResourceIds.wv_web_view);
                    WebSettings webSettings3 = webView5.getSettings();
                    webSettings3.setJavaScriptEnabled(true);
                    WebViewPresenter presenter5 = getPresenter();
                    String str = this.url;
                    WebView webView6 = (WebView) findCachedViewById(ResourceIds.wv_web_view);
                    ProgressBar progressBar4 = (ProgressBar) findCachedViewById(ResourceIds.pb_web_view);
                    TextView textView4 = (TextView) findCachedViewById(ResourceIds.tv_web_view);
                    presenter5.loadUrl(str, webView6, progressBar4, textView4);
                    return;
                } else {
                    // Any unmatched action ends the screen, returning the title and body split
                    // from message_wrong.
                    String string2 = getString(R.string.message_wrong);
                    finishWithResult(string2);
                    return;
                }
            }
            // Reached only by the contract and permit branches; it hides the loading layout while
            // the request runs under the base activity's loading indicator.
            LinearLayout layout2 = (LinearLayout) findCachedViewById(ResourceIds.ly_web_view);
            layout2.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        AppLogger.instance.log("webView: account", message);
        handleConnectionError(message);
    }

    private final void handleConnectionError(String str) {
        // The match is on plain text and is case-sensitive. A message containing "Please Check
        // Your Connection" hides the web view and reveals the network label with its layout text;
        // any other error closes the screen without setting a result.
        if (new Regex("Please Check Your Connection").containsMatchIn(str)) {
            WebView webView = (WebView) findCachedViewById(ResourceIds.wv_web_view);
            webView.setVisibility(View.GONE);
            TextView textView = (TextView) findCachedViewById(ResourceIds.web_view_network);
            textView.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    // The message holds a title line and a body line
    private final void finishWithResult(String message) {
        // Splits on every newline with no limit. The message needs at least one newline, since
        // parts.get(1) throws otherwise, and any third line is dropped.
        List parts = StringsKt.split(message, new String[]{"\n"}, false, 0);
        // Reuses the launching intent as the result data, so its original extras come back
        // alongside the title and message.
        Intent intent = getIntent();
        intent.putExtra("title", (String) parts.get(0));
        intent.putExtra("message", (String) parts.get(1));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The presenter calls this when the end-campaign address is loaded; it starts the main screen
     * without finishing this one.
     */
    @Override
    public void hideProgress5() {
        MainActivity.Companion.start(this);
    }
}
