/*
 * Success handler for the logout request. It records the response message with AppLogger under
 * "logout", where a null message becomes the text "null". It then calls the presenter's logout.
 */
package com.norlanex.core.camera;

import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.utils.AppLogger;

public final class LogoutSuccessConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final CameraPresenter presenter;

    public LogoutSuccessConsumer(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T t) {
        BaseMdlEmptyAuth response = (BaseMdlEmptyAuth) t;

        AppLogger.INSTANCE.log("logout", String.valueOf(response.getMessage()));
        presenter.logout();
    }
}
