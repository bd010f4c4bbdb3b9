/*
 * Provides RegisterRepository as a RegisterRepositoryImpl whose only dependency is the scope's
 * ProfileServicesApi.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.ProfileServicesApi;
import com.norlanex.repository.register.RegisterRepository;
import com.norlanex.repository.register.RegisterRepositoryImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ProfileRepositoryFactory2 extends Lambda<RegisterRepository>
    implements Function2<Scope, DefinitionParameters, RegisterRepository> {
  /**
   * One instance, reused wherever this definition is registered.
   */
  public static final ProfileRepositoryFactory2 instance = new ProfileRepositoryFactory2();

  ProfileRepositoryFactory2() {
    // Arity 2, matching invoke's Scope and DefinitionParameters.
    super(2);
  }

  @Override
  public final RegisterRepository invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // Whether callers share the returned repository depends on how the definition is registered;
    // this function itself always constructs a new one.
    return new RegisterRepositoryImpl(
        (ProfileServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(ProfileServicesApi.class), null, null));
  }
}
