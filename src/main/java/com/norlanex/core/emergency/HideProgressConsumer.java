/*
 * Calls the presenter's logout when a response arrives; the response is cast but its content is
 * not read.
 */
package com.norlanex.core.emergency;

import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class HideProgressConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final EmergencyPresenter presenter;

    public HideProgressConsumer(EmergencyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T t) {
        BaseMdlEmptyAuth baseMdlEmptyAuth = (BaseMdlEmptyAuth) t;
        this.presenter.logout();
    }
}
