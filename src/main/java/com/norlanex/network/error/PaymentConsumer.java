/*
 * Success callback for PpobPresenter.payWithPaymentId. It hides the progress indicator and shows
 * the returned payment whatever the success flag says; a response without data throws
 * NullPointerException.
 */
package com.norlanex.network.error;

import com.norlanex.model.PpobPayment;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class PaymentConsumer<T> implements Consumer<BaseMdlAuthV2<PpobPayment>> {
    final PpobPresenter presenter;

    public PaymentConsumer(PpobPresenter ppobPresenter) {
        this.presenter = ppobPresenter;
    }

    @Override
    public final void accept(BaseMdlAuthV2<PpobPayment> response) {
        PpobPresenter.getView(this.presenter).hideProgress();
        PpobView view = PpobPresenter.getView(this.presenter);
        PpobPayment data = response.getData();
        Objects.requireNonNull(data);
        view.showPayment(data);
    }
}
