/*
 * Mirrors page-load progress into a progress bar and a percentage label, and drives the loading
 * layout through the view. The layout is shown when progress reports exactly 1 and hidden at 100.
 */
package com.norlanex.core.webview;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressChromeClient extends WebChromeClient {
    final WebViewPresenter presenter;
    final ProgressBar progressBar;
    final TextView statusText;

    ProgressChromeClient(WebViewPresenter webViewPresenter, ProgressBar progressBar, TextView textView) {
        presenter = webViewPresenter;
        this.progressBar = progressBar;
        this.statusText = textView;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onProgressChanged(WebView webView, int progress) {
        this.progressBar.setProgress(progress);
        this.statusText.setText(progress + "%");
        // The view's reload() only hides the loading layout; it does not reload the page. Values
        // from 2 to 99 only update the bar and label, e.g. 42 shows "42%".
        if (progress == 100) {
            WebViewPresenter.viewOf(this.presenter).reload();
        } else if (progress == 1) {
            WebViewPresenter.viewOf(this.presenter).showProgress2();
        }
    }
}
