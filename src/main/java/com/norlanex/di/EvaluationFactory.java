/*
 * Creates an EvaluationViewModel whose only dependency, the evaluation API, comes from the Koin
 * scope.
 */
package com.norlanex.di;

import com.norlanex.core.evaluation.EvaluationViewModel;
import com.norlanex.evaluation.EvaluationApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class EvaluationFactory extends Lambda<EvaluationViewModel> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, EvaluationViewModel> {
    public static final EvaluationFactory INSTANCE = new EvaluationFactory();

    EvaluationFactory() {
        super(2);
    }

    @Override
    public final EvaluationViewModel invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // The parameters are null-checked but never read, so whatever the caller passes, including
        // an empty set, is ignored.
        Intrinsics.checkNotNullParameter(it, "it");
        // This is an unqualified lookup, so the scope needs a default EvaluationApi binding or
        // creation fails.
        return new EvaluationViewModel((EvaluationApi) receiver.get(Reflection.getOrCreateKotlinClass(EvaluationApi.class), null, null));
    }
}
