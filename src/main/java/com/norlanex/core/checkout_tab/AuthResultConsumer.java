package com.norlanex.core.checkout_tab;

import com.norlanex.model.base.BaseMdlAuthV2;

import io.reactivex.functions.Consumer;

/**
 * Success handler for submitRestock. Progress is always hidden, and failures other than 404 are
 * dropped without notice.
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
        // Failed responses reach the view only when they carry code 404.
        if (!result.getSuccess()) {
            Integer code = result.getCode();
            if (code == null || code.intValue() != 404) {
                return;
            }
        }
        CheckoutTabPresenter.getView(this.presenter).showOrderList(result);
    }
}
