/*
 * Builds ProfileRepository as a ProfileRepositoryImpl from three remote APIs resolved from the
 * Koin scope: Webchat, Profile and Common services. The lookups run in the order they are passed,
 * and each uses the default, unqualified binding of its type.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.ProfileServicesApi;
import com.norlanex.data.remote.WebchatServicesApi;
import com.norlanex.data.repository.profile.ProfileRepository;
import com.norlanex.data.repository.profile.ProfileRepositoryImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class WebchatProfileRepositoryFactory extends Lambda<ProfileRepository>
    implements Function2<Scope, DefinitionParameters, ProfileRepository> {
  /**
   * Stateless instance shared across resolutions.
   */
  public static final WebchatProfileRepositoryFactory instance = new WebchatProfileRepositoryFactory();

  WebchatProfileRepositoryFactory() {
    super(2);
  }

  @Override
  public final ProfileRepository invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    // The parameters are validated but not used.
    Intrinsics.checkNotNullParameter(it, "it");
    // A missing binding for any of the three APIs makes Koin throw, and then no repository is
    // built.
    return new ProfileRepositoryImpl(
        (WebchatServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(WebchatServicesApi.class), null, null),
        (ProfileServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(ProfileServicesApi.class), null, null),
        (CommonServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(CommonServicesApi.class), null, null));
  }
}
