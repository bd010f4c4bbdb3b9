/*
 * Success callback for PpobPresenter.fetchHistory. It hides the progress indicator and passes the
 * history list to the view.
 */
package com.norlanex.network.error;

import com.norlanex.model.PpobHistory;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;

public final class HistoryConsumer<T> implements Consumer<BaseMdlAuthV2<List<PpobHistory>>> {
    final PpobPresenter presenter;

    public HistoryConsumer(PpobPresenter ppobPresenter) {
        this.presenter = ppobPresenter;
    }

    @Override
    public final void accept(BaseMdlAuthV2<List<PpobHistory>> response) {
        PpobPresenter.getView(this.presenter).hideProgress();
        PpobView view = PpobPresenter.getView(this.presenter);
        List<PpobHistory> data = response.getData();
        // A missing list is replaced by an empty one, so showHistory always receives a non-null
        // list.
        if (data == null) {
            data = CollectionsKt.emptyList();
        }
        view.showHistory(data);
    }
}
