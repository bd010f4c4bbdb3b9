/*
 * Supplies MasterDataFetcher to Koin, backed by a MasterDataRepository that takes the default
 * MasterDataServicesApi.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.MasterDataServicesApi;
import com.norlanex.masterdata.MasterDataFetcher;
import com.norlanex.masterdata.MasterDataRepository;

final class MasterDataRepositoryFactory extends kotlin.jvm.internal.Lambda<MasterDataFetcher>
    implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, MasterDataFetcher> {

  public static final MasterDataRepositoryFactory INSTANCE = new MasterDataRepositoryFactory();

  MasterDataRepositoryFactory() {
    super(2);
  }

  @Override
  public final MasterDataFetcher invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
    // Throws on a null scope or parameters before resolving anything.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // The lookup carries no qualifier and no parameters, so the default MasterDataServicesApi
    // definition is used and any parameters given to this factory are not forwarded.
    return new MasterDataRepository((MasterDataServicesApi) receiver.get(
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MasterDataServicesApi.class), null, null));
  }
}
