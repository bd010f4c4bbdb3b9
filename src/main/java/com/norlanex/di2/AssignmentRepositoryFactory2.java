/*
 * Koin factory function that supplies AssignmentDataSource as an AssignmentRemoteSource wired to
 * the AssignmentServicesApi found in the calling scope. invoke creates a fresh source per call,
 * while instance is shared.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.AssignmentServicesApi;
import com.norlanex.repository.network.assignment.AssignmentDataSource;
import com.norlanex.repository.network.assignment.AssignmentRemoteSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class AssignmentRepositoryFactory2 extends Lambda<AssignmentDataSource>
    implements Function2<Scope, DefinitionParameters, AssignmentDataSource> {
  public static final AssignmentRepositoryFactory2 instance = new AssignmentRepositoryFactory2();

  AssignmentRepositoryFactory2() {
    // Kotlin's Lambda base records arity 2: the Scope and the DefinitionParameters.
    super(2);
  }

  @Override
  public final AssignmentDataSource invoke(Scope $receiver, DefinitionParameters it) {
    // Fails fast if Koin passes a null scope or null parameters; it is not read afterwards.
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // Koin throws if no AssignmentServicesApi definition is registered, so that definition must
    // exist in the scope's graph.
    return new AssignmentRemoteSource(
        (AssignmentServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(AssignmentServicesApi.class), null, null));
  }
}
