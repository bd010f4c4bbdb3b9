/*
 * Success callback for PpobPresenter.fetchCategories. It hides the progress indicator and hands
 * the response data directly to the view's showCategories.
 */
package com.norlanex.network.error;

import com.norlanex.model.PpobCategory;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class CategoriesConsumer<T> implements Consumer<BaseMdlAuthV2<List<PpobCategory>>> {
    final PpobPresenter presenter;

    public CategoriesConsumer(PpobPresenter ppobPresenter) {
        this.presenter = ppobPresenter;
    }

    @Override
    public final void accept(BaseMdlAuthV2<List<PpobCategory>> response) {
        PpobPresenter.getView(this.presenter).hideProgress();
        PpobPresenter.getView(this.presenter).showCategories(response.getData());
    }
}
