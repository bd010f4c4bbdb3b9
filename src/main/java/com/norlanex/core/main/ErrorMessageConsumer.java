package com.norlanex.core.main;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import h.c.f0.f_2;

public final class ErrorMessageConsumer<T> implements f_2<T> {
    final MainPresenter presenter;

    public ErrorMessageConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public final void a(T t) {
        // Whatever logOut emits on this path goes through onAuthError. Its message is shown only
        // after all prefs are cleared.
        this.presenter.onAuthError(((BaseMdlEmptyAuth) t).getMessage());
    }
}
