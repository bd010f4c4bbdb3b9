/*
 * View contract for the payment history detail screen that is also a coroutine scope: its context
 * joins the implementor's job with the main dispatcher, so launched work runs on the UI thread.
 */
package com.norlanex.core.payment_history.payment_history_detail;

import com.norlanex.base.BaseView;
import com.norlanex.model.payment.PaymentHistoryMdl;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public interface PaymentHistoryDetailView extends BaseView, CoroutineScope {
   Job getJob();

   @Override
   default CoroutineContext getCoroutineContext() {
      return PaymentHistoryDetailScopeHelper.createCoroutineContext(this);
   }

   void showPaymentHistory(PaymentHistoryMdl paymentHistory);
}
