/*
 * View contract through which CallPresenter delivers fetched access tokens.
 */
package com.norlanex.core.call;

import com.norlanex.base.BaseView;

public interface CallView extends BaseView {
    /**
     * When this comes through TokenSuccessConsumer, the token is empty rather than null.
     */
    void onAccessToken(String token);
}
