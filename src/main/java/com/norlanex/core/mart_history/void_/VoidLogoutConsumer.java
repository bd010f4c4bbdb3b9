package com.norlanex.core.mart_history.void_;

import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class VoidLogoutConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final VoidHistoryPresenter presenter;

    public VoidLogoutConsumer(VoidHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T o) {
        BaseMdlEmptyAuth auth = (BaseMdlEmptyAuth) o;
        // logout is public here, so no accessor is needed, unlike the list screen.
        this.presenter.logout();
    }
}
