/*
 * Deferred lookup of EvaluationPresenter from Koin. Each invoke resolves the presenter from the
 * root scope of the Koin instance tied to the given component, using the stored qualifier and
 * parameter supplier.
 */
package com.norlanex.core.evaluation;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EvaluationPresenterLazy extends Lambda implements Function0 {
  final ComponentCallbacks callbacks;

  final org.koin.core.qualifier.Qualifier qualifier;

  /**
   * Supplier of definition parameters, passed to Koin at resolution time rather than evaluated
   * here.
   */
  final Function0 parameters;

  public EvaluationPresenterLazy(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
    super(0);
    this.callbacks = callbacks;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }

  @Override
  public final Object invoke() {
    ComponentCallbacks callbacks = this.callbacks;
    org.koin.core.qualifier.Qualifier qualifier = this.qualifier;
    Function0 parameters = this.parameters;
    // Whether repeated calls return one instance depends on how the presenter is declared in Koin:
    // single gives the same object, factory a new one.
    return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EvaluationPresenter.class), qualifier,
        parameters);
  }
}
