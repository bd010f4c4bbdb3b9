/*
 * Gives Koin a CampaignDataSource by handing the default OldV1ServicesApi to
 * CampaignDataSourceImpl.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.campaign.CampaignDataSource;
import com.norlanex.campaign.CampaignDataSourceImpl;

final class OldV1RepositoryFactory extends kotlin.jvm.internal.Lambda<CampaignDataSource>
    implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, CampaignDataSource> {

  public static final OldV1RepositoryFactory INSTANCE = new OldV1RepositoryFactory();

  OldV1RepositoryFactory() {
    super(2);
  }

  @Override
  public final CampaignDataSource invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
    // A null scope or parameters throws here.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // The payment history factory also requests the OldV1ServicesApi type; whether both get one
    // instance depends on the kind it is registered with.
    return new CampaignDataSourceImpl((OldV1ServicesApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OldV1ServicesApi.class),
        null, null));
  }
}
