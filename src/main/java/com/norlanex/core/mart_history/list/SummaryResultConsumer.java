/*
 * Works like SuccessResultConsumer but for the summary: each item is cast to BaseMartMdl, progress
 * is hidden, then showSummary on the presenter's view receives it.
 */
package com.norlanex.core.mart_history.list;

import com.norlanex.model.BaseMartMdl;

import io.reactivex.functions.Consumer;

public final class SummaryResultConsumer<T> implements Consumer<T> {

   final HistoryListPresenter viewModel;

   @Override
   public final void accept(T item) {
      BaseMartMdl result = (BaseMartMdl) item;
      HistoryListPresenter.viewOf(this.viewModel).hideProgress();
      HistoryListPresenter.viewOf(this.viewModel).showSummary(result);
   }

   public SummaryResultConsumer(HistoryListPresenter viewModel) {
      this.viewModel = viewModel;
   }
}
