/*
 * Builds the AuthDataSource as an AuthRemoteSource that combines four remote service APIs, each
 * resolved from the Koin scope by type alone. The constructor arguments are passed in a fixed
 * order: SmartAuth, OldV1, Auth, then Common services.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.AuthServiceApi;
import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.data.remote.SmartAuthServicesApi;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.data.repository.auth.AuthRemoteSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class AuthRepositoryFactory extends Lambda<AuthDataSource>
    implements Function2<Scope, DefinitionParameters, AuthDataSource> {
  /**
   * Shared, stateless instance handed to the module definition.
   */
  public static final AuthRepositoryFactory instance = new AuthRepositoryFactory();

  AuthRepositoryFactory() {
    super(2);
  }

  @Override
  public final AuthDataSource invoke(Scope $receiver, DefinitionParameters it) {
    // These checks only guard the Kotlin non-null contract; the parameters in it are never read.
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // Lookups run left to right, so a missing earlier definition fails before later ones are
    // requested.
    return new AuthRemoteSource(
        (SmartAuthServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(SmartAuthServicesApi.class), null, null),
        (OldV1ServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(OldV1ServicesApi.class), null, null),
        (AuthServiceApi) $receiver.get(Reflection.getOrCreateKotlinClass(AuthServiceApi.class), null, null),
        (CommonServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(CommonServicesApi.class), null, null));
  }
}
