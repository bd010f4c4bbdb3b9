/*
 * Koin definition function that builds an EvaluationApiImpl around the AssignmentServicesApi
 * resolved from the calling scope. Each call creates a new wrapper, while the function object
 * itself is shared.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.AssignmentServicesApi;
import com.norlanex.evaluation.EvaluationApi;
import com.norlanex.evaluation.EvaluationApiImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class AssignmentDataFactory extends Lambda<EvaluationApi>
    implements Function2<Scope, DefinitionParameters, EvaluationApi> {
  /**
   * One stateless instance, so the module can register it without allocating a function per
   * definition.
   */
  public static final AssignmentDataFactory instance = new AssignmentDataFactory();

  AssignmentDataFactory() {
    // Arity 2 matches the Scope and DefinitionParameters arguments of invoke.
    super(2);
  }

  @Override
  public final EvaluationApi invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // Null qualifier and parameters ask for the default, unqualified AssignmentServicesApi
    // definition.
    return new EvaluationApiImpl(
        (AssignmentServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(AssignmentServicesApi.class), null, null));
  }
}
