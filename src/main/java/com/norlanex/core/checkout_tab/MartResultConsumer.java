/*
 * Handles the order list response. Progress is hidden for every result, but the view is updated
 * only when the result carries data.
 */
package com.norlanex.core.checkout_tab;

import com.norlanex.model.BaseMartMdl;

import java.text.ParseException;

import io.reactivex.functions.Consumer;

public final class MartResultConsumer<T> implements Consumer<T> {

    final CheckoutTabPresenter presenter;

    public MartResultConsumer(CheckoutTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T it) throws ParseException {
        BaseMartMdl result = (BaseMartMdl) it;
        CheckoutTabPresenter.getView(this.presenter).hideProgress();
        if (result.getData() != null) {
            CheckoutTabPresenter.getView(this.presenter).showMart(result);
        }
    }
}
