package com.norlanex.core.mart_history.list;

import com.norlanex.model.base.BaseMdlEmptyAuth;

/**
 * Its accept() casts the value to BaseMdlEmptyAuth and then runs the presenter's private logout.
 */
public final class LogoutConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final HistoryListPresenter presenter;

    public LogoutConsumer(HistoryListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The cast fails on anything but a BaseMdlEmptyAuth. Its contents are ignored, so logout
     * always completes.
     */
    @Override
    public final void accept(T o) {
        BaseMdlEmptyAuth auth = (BaseMdlEmptyAuth) o;
        this.presenter.completeLogout();
    }
}
