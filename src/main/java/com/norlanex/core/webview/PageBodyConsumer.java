/*
 * Success callback for the contract request: it hides the loading indicator, reads the whole
 * response body as text and hands it to the view, which stores it and renders it as HTML.
 */
package com.norlanex.core.webview;

import com.norlanex.format.TextUtils2;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public final class PageBodyConsumer<T> implements Consumer<T> {
    final WebViewPresenter presenter;

    public PageBodyConsumer(WebViewPresenter webViewPresenter) {
        this.presenter = webViewPresenter;
    }

    @Override
    public final void accept(T data) {
        ResponseBody body = (ResponseBody) data;
        WebViewPresenter.viewOf(this.presenter).hideProgress();
        WebViewContract value = WebViewPresenter.viewOf(this.presenter);
        String readStream = TextUtils2.readStream(body.byteStream());
        value.loadUrl(readStream);
    }
}
