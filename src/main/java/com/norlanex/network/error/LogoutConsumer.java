/*
 * Success callback for PpobPresenter.validateAuth. Once the server-side logout call returns, it
 * runs the presenter's local logout, which clears stored preferences and notifies the view.
 */
package com.norlanex.network.error;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.functions.Consumer;

public final class LogoutConsumer<T> implements Consumer<BaseMdlEmptyAuth> {
    final PpobPresenter presenter;

    public LogoutConsumer(PpobPresenter ppobPresenter) {
        this.presenter = ppobPresenter;
    }

    @Override
    public final void accept(BaseMdlEmptyAuth baseMdlEmptyAuth) {
        this.presenter.logout();
    }
}
