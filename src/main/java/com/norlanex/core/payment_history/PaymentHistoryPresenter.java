/*
 * Abstract presenter type that the provider uses as its container lookup key. It passes null to
 * the base presenter as its view.
 */
package com.norlanex.core.payment_history;

import com.norlanex.base.BasePresenter;

public abstract class PaymentHistoryPresenter extends BasePresenter<Object> {
   protected PaymentHistoryPresenter() {
      super(null);
   }
}
