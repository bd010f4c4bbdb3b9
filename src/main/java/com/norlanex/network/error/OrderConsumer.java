/*
 * Success callback for PpobPresenter.createOrder. It hides the progress indicator and shows the
 * returned order through showOrderDetail, the same view method used for postpaid orders; a
 * response without data throws NullPointerException.
 */
package com.norlanex.network.error;

import com.norlanex.model.PpobOrder;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class OrderConsumer<T> implements Consumer<BaseMdlAuthV2<PpobOrder>> {
    final PpobPresenter presenter;

    public OrderConsumer(PpobPresenter ppobPresenter) {
        this.presenter = ppobPresenter;
    }

    @Override
    public final void accept(BaseMdlAuthV2<PpobOrder> response) {
        PpobPresenter.getView(this.presenter).hideProgress();
        PpobView view = PpobPresenter.getView(this.presenter);
        PpobOrder data = response.getData();
        Objects.requireNonNull(data);
        view.showOrderDetail(data);
    }
}
