/*
 * Handles a registration response for the presenter: it casts the result to BaseMdlAuthV2, hides
 * the progress indicator, and calls onRegisterSuccess only when the response reports success, so a
 * failed response just hides progress.
 */
package com.norlanex.core.register;

import com.norlanex.model.base.BaseMdlAuthV2;

public final class RegisterResultConsumer<T> implements io.reactivex.functions.Consumer<T> {


    public RegisterResultConsumer(RegisterPresenter registerPresenter) {
        this.presenter = registerPresenter;
    }

    final RegisterPresenter presenter;


    @Override
    public final void accept(T result) {
        BaseMdlAuthV2 baseMdlAuthV2 = (BaseMdlAuthV2) result;
        presenter.getRegisterView().hideProgress();
        if (baseMdlAuthV2.getSuccess()) {
            presenter.getRegisterView().onRegisterSuccess();
        }
    }
}
