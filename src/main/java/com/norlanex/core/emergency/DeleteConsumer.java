package com.norlanex.core.emergency;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import j.f0.d.m_2;

public final class DeleteConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final EmergencyPresenter presenter;

    public DeleteConsumer(EmergencyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T t) {
        BaseMdlEmptyAuth baseMdlEmptyAuth = (BaseMdlEmptyAuth) t;
        EmergencyPresenter.viewOf(this.presenter).hideProgress();
        // Only a success equal to TRUE shows the result and refetches. Otherwise progress is
        // hidden and nothing is shown.
        if (m_2.a(baseMdlEmptyAuth.getSuccess(), Boolean.TRUE)) {
            EmergencyPresenter.viewOf(this.presenter).showDeleteResult(baseMdlEmptyAuth);
        }
    }
}
