/*
 * Success callback for PpobPresenter.inquire. It hides the progress indicator and then branches on
 * the response's success flag: a successful response shows the inquiry data, and any other
 * response shows its message as an error.
 */
package com.norlanex.network.error;

import com.norlanex.base.BaseView;
import com.norlanex.model.PpobInquiry;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class InquiryConsumer<T> implements Consumer<BaseMdlAuthV2<PpobInquiry>> {
    final PpobPresenter presenter;

    public InquiryConsumer(PpobPresenter ppobPresenter) {
        this.presenter = ppobPresenter;
    }

    @Override
    public final void accept(BaseMdlAuthV2<PpobInquiry> response) {
        PpobPresenter.getView(this.presenter).hideProgress();
        if (response.getSuccess()) {
            PpobView view = PpobPresenter.getView(this.presenter);
            PpobInquiry data = response.getData();
            // A successful response without data throws NullPointerException here, after the
            // progress indicator has already been hidden.
            Objects.requireNonNull(data);
            view.showInquiry(data);
            return;
        }
        BaseView view2 = PpobPresenter.getView(this.presenter);
        String message = response.getMessage();
        // A null message becomes an empty string, so showError is never given null.
        if (message == null) {
            message = "";
        }
        view2.showError(message);
    }
}
