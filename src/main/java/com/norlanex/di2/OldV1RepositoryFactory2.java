/*
 * Supplies EmergencyContactApi through an EmergencyContactApiImpl that is given the
 * OldV1ServicesApi resolved from the Koin scope.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.emergency.EmergencyContactApi;
import com.norlanex.emergency.EmergencyContactApiImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class OldV1RepositoryFactory2 extends Lambda<EmergencyContactApi>
    implements Function2<Scope, DefinitionParameters, EmergencyContactApi> {
  /**
   * Stateless shared instance used as the definition function.
   */
  public static final OldV1RepositoryFactory2 instance = new OldV1RepositoryFactory2();

  OldV1RepositoryFactory2() {
    super(2);
  }

  @Override
  public final EmergencyContactApi invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    // The DefinitionParameters argument must be non-null but carries nothing this factory reads.
    Intrinsics.checkNotNullParameter(it, "it");
    // Koin throws if OldV1ServicesApi has no default definition; otherwise a new implementation
    // object is returned per call.
    return new EmergencyContactApiImpl(
        (OldV1ServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(OldV1ServicesApi.class), null, null));
  }
}
