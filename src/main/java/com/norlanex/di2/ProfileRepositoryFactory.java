/*
 * Assembles the WidgetApi for Koin from three default service APIs, for webchat, profile and
 * common, which it resolves from the scope and passes to WidgetApiImpl.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.ProfileServicesApi;
import com.norlanex.data.remote.WebchatServicesApi;
import com.norlanex.di.repository.profile.WidgetApi;
import com.norlanex.di.repository.profile.WidgetApiImpl;

final class ProfileRepositoryFactory extends kotlin.jvm.internal.Lambda<WidgetApi>
    implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, WidgetApi> {

  public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

  ProfileRepositoryFactory() {
    super(2);
  }

  @Override
  public final WidgetApi invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
    // A null scope or parameters fails before any service is resolved.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // Java evaluates the arguments left to right, in the order WidgetApiImpl takes them:
    // WebchatServicesApi, ProfileServicesApi, CommonServicesApi. The first failed lookup throws,
    // and the later ones are not attempted.
    return new WidgetApiImpl(
        (WebchatServicesApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WebchatServicesApi.class), null, null),
        (ProfileServicesApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileServicesApi.class), null, null),
        (CommonServicesApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommonServicesApi.class), null, null));
  }
}
