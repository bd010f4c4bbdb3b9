package com.norlanex.di;

import com.norlanex.core.webview.WebViewContract;
import com.norlanex.core.webview.WebViewPresenter;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.network.webview.WebviewDataSource;
import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.p.b;

/**
 * Builds a WebViewPresenter. Its view parameter is typed as WebViewContract rather than a View
 * interface.
 */
final class WebviewFactory extends n_2<WebViewPresenter> implements p_2<b, n.b.c.m.a_2, WebViewPresenter> {
    public static final WebviewFactory INSTANCE = new WebviewFactory();

    WebviewFactory() {
        super(2);
    }

    @Override
    public final WebViewPresenter f(b receiver, n.b.c.m.a_2 parameters) {
        m_2.e(receiver, "$receiver");
        m_2.e(parameters, "<name for destructuring parameter 0>");
        // Index 0 must hold a WebViewContract, or the cast throws ClassCastException. The auth and
        // webview sources come from the receiver.
        return new WebViewPresenter((WebViewContract) parameters.a(0, x.b(WebViewContract.class)), (AuthDataSource) receiver.g(x.b(AuthDataSource.class), null, null), (WebviewDataSource) receiver.g(x.b(WebviewDataSource.class), null, null));
    }
}
