/*
 * Supplies a zero-argument function that looks up the payment history presenter in the root scope
 * of the Koin container reached from the owning component. The owner, the optional qualifier and
 * the parameter factory are fixed at construction. Each invoke queries the container again, so any
 * one-time resolution comes from the lazy holder that wraps the provider.
 */
package com.norlanex.core.payment_history;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

// Resolves the presenter from the dependency container of the given component.
public final class PaymentHistoryPresenterProvider extends Lambda implements Function0 {
   final ComponentCallbacks owner;
   /**
    * May be null, as the activity passes it, which selects the definition registered without a
    * qualifier.
    */
   final org.koin.core.qualifier.Qualifier qualifier;
   /**
    * Called by the container to build the parameters given to the presenter definition.
    */
   final Function0 defaultParams;

   @Override
   public final Object invoke() {
      ComponentCallbacks owner = this.owner;
      org.koin.core.qualifier.Qualifier qualifier = this.qualifier;
      Function0 defaultParams = this.defaultParams;
      return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PaymentHistoryPresenter.class), qualifier, defaultParams);
   }

   public PaymentHistoryPresenterProvider(ComponentCallbacks owner, org.koin.core.qualifier.Qualifier qualifier, Function0 defaultParams) {
      // Arity 0 matches the Function0 interface this provider implements.
      super(0);
      this.owner = owner;
      this.qualifier = qualifier;
      this.defaultParams = defaultParams;
   }
}
