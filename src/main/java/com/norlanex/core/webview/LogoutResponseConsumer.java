/*
 * Success callback for the logout request: whatever the server returns, the presenter clears
 * stored preferences and the view goes back to the login screen.
 */
package com.norlanex.core.webview;

import io.reactivex.functions.Consumer;

public final class LogoutResponseConsumer<T> implements Consumer<T> {
    final WebViewPresenter presenter;

    public LogoutResponseConsumer(WebViewPresenter webViewPresenter) {
        this.presenter = webViewPresenter;
    }

    @Override
    public final void accept(T t) {
        this.presenter.logoutCallback();
    }
}
