package com.norlanex.core.payment_history.payment_history_detail;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Produces a PaymentHistoryDetailPresenter by a lookup that starts from callbacks and is keyed by
 * Reflection.getOrCreateKotlinClass of the presenter class. Each invoke() call repeats the lookup with the same qualifier and
 * parameters.
 */
public final class PaymentHistoryDetailPresenterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
   final ComponentCallbacks callbacks;
   final kotlin.jvm.functions.Function0 parameters;
   final org.koin.core.qualifier.Qualifier qualifier;

   public PaymentHistoryDetailPresenterFactory(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
      super(0);
      this.callbacks = callbacks;
      this.qualifier = qualifier;
      this.parameters = parameters;
   }

   @Override
   public final Object invoke() {
      ComponentCallbacks callbacks = this.callbacks;
      org.koin.core.qualifier.Qualifier qualifier = this.qualifier;
      kotlin.jvm.functions.Function0 parameters = this.parameters;
      return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PaymentHistoryDetailPresenter.class), qualifier, parameters);
   }
}
