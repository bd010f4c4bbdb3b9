package com.norlanex.core.checkout_tab;

import com.norlanex.model.base.BaseMdlAuthV2;

import io.reactivex.functions.Consumer;

/**
 * Success handler for submitRestock. Progress is always hidden, and failures other than 404 are
 * shown as an error.
 */
public final class AuthResultConsumer<T> implements Consumer<T> {

    final CheckoutTabPresenter presenter;

    public AuthResultConsumer(CheckoutTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T it) {
        // A response of another type throws ClassCastException here.
        BaseMdlAuthV2 result = (BaseMdlAuthV2)it;
        CheckoutTabPresenter.getView(this.presenter).hideProgress();
        // A failed response with code 404 closes the screen like a success; any other failure
        // shows its message and keeps the screen open for another answer.
        if (!result.getSuccess()) {
            Integer code = result.getCode();
            if (code == null || code.intValue() != 404) {
                CheckoutTabPresenter.getView(this.presenter).showError(String.valueOf(result.getMessage()));
                return;
            }
        }
        CheckoutTabPresenter.getView(this.presenter).showOrderList(result);
    }
}
