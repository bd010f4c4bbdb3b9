package com.norlanex.core.payment_history.payment_history_detail;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.f1;

public abstract class PaymentHistoryDetailScopeHelper {
   /**
    * Each call joins the view's getJob() result with f1.c().
    */
   public static CoroutineContext createCoroutineContext(PaymentHistoryDetailView view) {
      return view.getJob().plus(f1.c());
   }
}
