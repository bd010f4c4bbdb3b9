/*
 * Lazy initializer for ForgotPasswordActivity's presenter. Each invoke fetches a
 * ForgotPasswordPresenter from the root scope of the Koin instance reached through the owner,
 * using the stored qualifier and parameters function. The activity wraps it in a synchronized
 * lazy, so there it is invoked once.
 */
package com.norlanex.core.forgot_password;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PresenterProvider extends Lambda implements kotlin.jvm.functions.Function0 {
  final ComponentCallbacks owner;
  final kotlin.jvm.functions.Function0 parameters;
  final org.koin.core.qualifier.Qualifier qualifier;

  public PresenterProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
    super(0);
    this.owner = componentCallbacks;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }

  @Override
  public final Object invoke() {
    ComponentCallbacks componentCallbacks = this.owner;
    return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ForgotPasswordPresenter.class), this.qualifier, this.parameters);
  }
}
