/*
 * RxJava success callback for an AuthPresenter request that always hides progress first. A true
 * success flag passes the whole response to showWidgets. A false flag shows the not-user error
 * message and a retry option.
 */
package com.norlanex.core.home.support;

import com.norlanex.R;
import com.norlanex.model.base.BaseMdlAuthV2;

public final class AuthResultConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final AuthPresenter presenter;

    public AuthResultConsumer(AuthPresenter authPresenter) {
        this.presenter = authPresenter;
    }

    @Override
    public final void accept(T o) {
        BaseMdlAuthV2 it = (BaseMdlAuthV2) o;
        AuthPresenter.getView(this.presenter).hideProgress();
        if (it.getSuccess()) {
            AuthPresenter.getView(this.presenter).showWidgets(it);
            // Returning here keeps the failure steps below from also running after a success.
            return;
        }
        AuthPresenter.getView(this.presenter).hideProgress();
        AuthPresenter.getView(this.presenter).showErrorRes(R.string.message_not_user);
        AuthPresenter.getView(this.presenter).showRetry();
    }
}
