/*
 * Builds the PpobDataSource for Koin by wrapping the default KudoServicesApi in
 * PpobDataSourceImpl.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.KudoServicesApi;
import com.norlanex.di.repository.kudo.PpobDataSource;
import com.norlanex.di.repository.kudo.PpobDataSourceImpl;

final class KudoRepositoryFactory extends kotlin.jvm.internal.Lambda<PpobDataSource>
    implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, PpobDataSource> {

  public static final KudoRepositoryFactory INSTANCE = new KudoRepositoryFactory();

  KudoRepositoryFactory() {
    super(2);
  }

  @Override
  public final PpobDataSource invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
    // A null scope or parameters fails here, before the lookup.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // get resolves KudoServicesApi without a qualifier. If no such definition is reachable from
    // this scope, Koin throws and no PpobDataSourceImpl is created.
    return new PpobDataSourceImpl((KudoServicesApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KudoServicesApi.class),
        null, null));
  }
}
