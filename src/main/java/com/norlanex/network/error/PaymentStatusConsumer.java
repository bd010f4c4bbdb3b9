/*
 * Success callback for PpobPresenter.payWithPpobRequest. It always hides the progress indicator,
 * but shows the payment only when the response's success flag is set.
 */
package com.norlanex.network.error;

import com.norlanex.model.PpobPayment;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class PaymentStatusConsumer<T> implements Consumer<BaseMdlAuthV2<PpobPayment>> {
    final PpobPresenter presenter;

    public PaymentStatusConsumer(PpobPresenter ppobPresenter) {
        this.presenter = ppobPresenter;
    }

    @Override
    public final void accept(BaseMdlAuthV2<PpobPayment> response) {
        PpobPresenter.getView(this.presenter).hideProgress();
        // An unsuccessful response shows nothing further, unlike InquiryConsumer, which reports
        // the server message.
        if (response.getSuccess()) {
            PpobView view = PpobPresenter.getView(this.presenter);
            PpobPayment data = response.getData();
            Objects.requireNonNull(data);
            view.showPayment(data);
        }
    }
}
