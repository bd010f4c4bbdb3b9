/*
 * Handles a successful Rx logout call by handing the stored context and activity to the
 * presenter's logout, which wipes AppPrefs and opens the login screen.
 */
package com.norlanex.core.payment_history.payment_history_detail;

import android.app.Activity;
import android.content.Context;

import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class LogoutConsumer<T> implements io.reactivex.functions.Consumer<T> {
   final Activity activity;
   final Context context;
   final PaymentHistoryDetailPresenter presenter;

   public LogoutConsumer(PaymentHistoryDetailPresenter presenter, Context context, Activity activity) {
      this.presenter = presenter;
      this.context = context;
      this.activity = activity;
   }

   @Override
   public final void accept(T value) {
      // A value of any other type throws ClassCastException here, before logout runs.
      BaseMdlEmptyAuth response = (BaseMdlEmptyAuth)value;
      this.presenter.logout(this.context, this.activity);
   }
}
