/*
 * Each invoke returns the AuthPresenterV2 found in the root Koin scope of the given
 * ComponentCallbacks owner, keyed by the class plus the stored qualifier, with the stored function
 * supplying the definition parameters. No result is cached here, so caching is left to the caller.
 */
package com.norlanex.core.login;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;

public final class AuthPresenterProviderC extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  final ComponentCallbacks owner;
  final kotlin.jvm.functions.Function0 parameters;
  final org.koin.core.qualifier.Qualifier qualifier;

  public AuthPresenterProviderC(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
    super(0);
    this.owner = componentCallbacks;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }

  @Override
  public final Object invoke() {
    ComponentCallbacks componentCallbacks = this.owner;
    return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AuthPresenterV2.class), this.qualifier, this.parameters);
  }
}
