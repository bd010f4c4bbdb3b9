/*
 * RxJava success callback for the logout request. It casts the item to BaseMdlEmptyAuth, logs its
 * message at debug level, and then has the presenter force a local logout.
 */
package com.norlanex.account;

import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class EmergencyErrorConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final EmergencyPresenter presenter;

    public EmergencyErrorConsumer(EmergencyPresenter emergencyPresenter) {
        this.presenter = emergencyPresenter;
    }

    @Override
    public final void accept(T o) {
        timber.log.Timber.d(((BaseMdlEmptyAuth) o).getMessage());
        this.presenter.forceLogout();
    }
}
