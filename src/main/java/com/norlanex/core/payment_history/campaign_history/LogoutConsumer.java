/*
 * Handles a successful logout response by casting it to the empty-auth model and telling the
 * presenter that logout succeeded; nothing else in the response is used.
 */
package com.norlanex.core.payment_history.campaign_history;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.functions.Consumer;

public final class LogoutConsumer<T> implements Consumer<T> {
   final CampaignHistoryPresenter presenter;

   @Override
   public final void accept(T res) {
      // The cast throws ClassCastException when the emitted value has another type, and in that
      // case onLogoutSuccess does not run.
      BaseMdlEmptyAuth auth = (BaseMdlEmptyAuth) res;
      this.presenter.onLogoutSuccess();
   }

   public LogoutConsumer(CampaignHistoryPresenter presenter) {
      this.presenter = presenter;
   }
}
