/*
 * Treats every value it receives as an auth failure: it casts the value to BaseMdlEmptyAuth and
 * logs the user out through the presenter with the message.
 */
package com.norlanex.core.evaluation;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.functions.Consumer;

public final class EvaluationErrorObserver<T> implements Consumer<T> {
    final EvaluationPresenter presenter;

    public EvaluationErrorObserver(EvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T response) {
        // A value of another type throws ClassCastException here.
        BaseMdlEmptyAuth baseMdlEmptyAuth = (BaseMdlEmptyAuth) response;
        this.presenter.logout(baseMdlEmptyAuth.getMessage());
    }
}
