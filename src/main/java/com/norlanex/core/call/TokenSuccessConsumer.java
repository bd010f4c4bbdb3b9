/*
 * Success handler for the token request. It reads the access token from the CallMdl result and
 * passes it to the presenter's view, using an empty string when the token is null.
 */
package com.norlanex.core.call;

import com.norlanex.model.CallMdl;

public final class TokenSuccessConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final CallPresenter presenter;

    public TokenSuccessConsumer(CallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T t) {
        CallMdl it = (CallMdl) t;
        String accessToken = it.getAccessToken();
        CallPresenter.getView(presenter)
                .onAccessToken(accessToken == null ? "" : accessToken);
    }
}
