/*
 * RxJava consumer for a loaded list: it casts each item to BaseMartMdl, hides the progress
 * indicator first, then passes the result to showList on the presenter's view.
 */
package com.norlanex.core.mart_history.list;

import com.norlanex.model.BaseMartMdl;

import io.reactivex.functions.Consumer;

public final class SuccessResultConsumer<T> implements Consumer<T> {

   final HistoryListPresenter viewModel;

   @Override
   public final void accept(T item) {
      BaseMartMdl result = (BaseMartMdl) item;
      HistoryListPresenter.viewOf(this.viewModel).hideProgress();
      HistoryListPresenter.viewOf(this.viewModel).showList(result);
   }

   public SuccessResultConsumer(HistoryListPresenter viewModel) {
         this.viewModel = viewModel;
      }
}
