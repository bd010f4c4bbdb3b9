/*
 * Success callback for PpobPresenter.checkTransactionStatus. It hides the progress indicator and
 * passes the returned status to showStatus; a response without data throws NullPointerException.
 */
package com.norlanex.network.error;

import com.norlanex.model.PpobStatus;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class StatusSuccessConsumer<T> implements Consumer<BaseMdlAuthV2<PpobStatus>> {
    final PpobPresenter presenter;

    public StatusSuccessConsumer(PpobPresenter ppobPresenter) {
        this.presenter = ppobPresenter;
    }

    @Override
    public final void accept(BaseMdlAuthV2<PpobStatus> response) {
        PpobPresenter.getView(this.presenter).hideProgress();
        PpobView view = PpobPresenter.getView(this.presenter);
        PpobStatus data = response.getData();
        Objects.requireNonNull(data);
        view.showStatus(data);
    }
}
