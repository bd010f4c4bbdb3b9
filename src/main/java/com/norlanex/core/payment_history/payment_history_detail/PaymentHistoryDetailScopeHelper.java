package com.norlanex.core.payment_history.payment_history_detail;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

public abstract class PaymentHistoryDetailScopeHelper {
   /**
    * Each call joins the view's getJob() result with Dispatchers.getMain().
    */
   public static CoroutineContext createCoroutineContext(PaymentHistoryDetailView view) {
      return view.getJob().plus(Dispatchers.getMain());
   }
}
