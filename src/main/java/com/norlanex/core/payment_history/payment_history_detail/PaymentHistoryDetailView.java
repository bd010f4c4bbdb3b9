package com.norlanex.core.payment_history.payment_history_detail;

import com.norlanex.base.BaseView;
import com.norlanex.model.payment.PaymentHistoryMdl;

import kotlinx.coroutines.d2;
import kotlinx.coroutines.o0;

/**
 * getJob supplies the job that PaymentHistoryDetailScopeHelper builds the coroutine context on.
 */
public interface PaymentHistoryDetailView extends BaseView, o0 {
   d2 getJob();

   void showPaymentHistory(PaymentHistoryMdl paymentHistory);
}
