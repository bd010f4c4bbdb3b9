/*
 * Forwards the address of every resource the page loads to the presenter, which watches for the
 * campaign-end page. When a load fails, it swaps the page for the view's error message.
 */
package com.norlanex.core.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ErrorWebViewClient extends WebViewClient {
    final WebViewPresenter presenter;

    ErrorWebViewClient(WebViewPresenter webViewPresenter) {
        this.presenter = webViewPresenter;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        WebViewPresenter.dispatchUrl(this.presenter, url == null ? "" : url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        WebViewPresenter.viewOf(this.presenter).finishView();
    }
}
