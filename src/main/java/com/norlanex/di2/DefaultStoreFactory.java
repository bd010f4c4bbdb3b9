/*
 * Koin definition body that constructs a PlaceholderHolder with no arguments.
 * RepositoryModuleConfig registers it as a single, so Koin keeps the result of the first call.
 */
package com.norlanex.di2;

import com.norlanex.prefs.PlaceholderHolder;

final class DefaultStoreFactory extends kotlin.jvm.internal.Lambda<PlaceholderHolder>
    implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, PlaceholderHolder> {

  public static final DefaultStoreFactory INSTANCE = new DefaultStoreFactory();

  DefaultStoreFactory() {
    super(2);
  }

  @Override
  public final PlaceholderHolder invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // A new object is built on each call; reuse comes from the Single registration, not from this
    // method.
    return new PlaceholderHolder();
  }
}
