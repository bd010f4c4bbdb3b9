/*
 * Success callback for the access-token request that casts each emission to CallMdl and passes its
 * access token to the presenter's view, using an empty string when the token is null.
 */
package com.norlanex.core.main;

import com.norlanex.model.CallMdl;

import io.reactivex.functions.Consumer;

public final class AccessTokenConsumer<T> implements Consumer<T> {
    final MainPresenter presenter;

    public AccessTokenConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public final void accept(T t) {
        String accessTokenTb = ((CallMdl) t).getAccessToken();
        if (accessTokenTb == null) {
            accessTokenTb = "";
        }
        MainPresenter.getView(this.presenter).setAccessToken(accessTokenTb);
    }
}
