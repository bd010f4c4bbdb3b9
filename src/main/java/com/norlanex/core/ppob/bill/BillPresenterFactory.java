/*
 * Koin lookup function whose invoke resolves PpobPresenter from the root scope of the Koin
 * instance reached through the stored component callbacks. It passes the stored qualifier and
 * parameter provider. Nothing is cached here, so each call is a fresh lookup, and whether it
 * yields a new instance depends on how the Koin definition is declared.
 */
package com.norlanex.core.ppob.bill;

import android.content.ComponentCallbacks;

import com.norlanex.network.error.PpobPresenter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BillPresenterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
   final ComponentCallbacks callbacks;
   final kotlin.jvm.functions.Function0 parameters;
   final org.koin.core.qualifier.Qualifier qualifier;

   public BillPresenterFactory(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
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
      return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PpobPresenter.class), qualifier, parameters);
   }
}
