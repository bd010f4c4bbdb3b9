/*
 * Clears the stored session and sends the view to login when a logout response arrives; the
 * response content is never read.
 */
package com.norlanex.core.diagnose;

import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class LogoutConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final DiagnosePresenter presenter;

    public LogoutConsumer(DiagnosePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T t) {
        BaseMdlEmptyAuth baseMdlEmptyAuth = (BaseMdlEmptyAuth) t;
        DiagnosePresenter.clearSession(this.presenter);
    }
}
