/*
 * Declares view operations for loading a URL, reloading, going back and closing a screen.
 */
package com.norlanex.core.webview;

import com.norlanex.base.BaseView;

public interface WebViewContract extends BaseView {
    void loadUrl(String url);

    void reload();

    void goBack();

    void finishView();

    void showProgress2();

    void hideProgress5();
}
