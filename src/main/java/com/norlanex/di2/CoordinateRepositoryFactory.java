/*
 * Koin definition body that returns a fresh CoordinateRepository with no dependencies.
 * RepositoryModuleConfig registers it as a single, so Koin keeps the first instance.
 */
package com.norlanex.di2;

import com.norlanex.prefs.CoordinateRepository;

final class CoordinateRepositoryFactory extends kotlin.jvm.internal.Lambda<CoordinateRepository>
    implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, CoordinateRepository> {

  public static final CoordinateRepositoryFactory INSTANCE = new CoordinateRepositoryFactory();

  CoordinateRepositoryFactory() {
    super(2);
  }

  @Override
  public final CoordinateRepository invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // Neither the scope nor the parameters are used beyond the null checks above.
    return new CoordinateRepository();
  }
}
