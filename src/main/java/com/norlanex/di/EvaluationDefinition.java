/*
 * Creates an EvaluationPresenter for each Koin request. It takes the view from the caller's
 * parameters and resolves three dependencies from the scope, none qualified: AuthDataSource,
 * EvaluationApi and AssignmentDataSource.
 */
package com.norlanex.di;

import com.norlanex.core.evaluation.EvaluationPresenter;
import com.norlanex.core.evaluation.EvaluationView;
import com.norlanex.repository.network.assignment.AssignmentDataSource;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.evaluation.EvaluationApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The 2 passed to super matches the two parameters invoke takes.
 */
final class EvaluationDefinition extends Lambda<EvaluationPresenter> implements Function2<Scope, DefinitionParameters, EvaluationPresenter> {
  /**
   * Stateless, so one instance is shared.
   */
  public static final EvaluationDefinition INSTANCE = new EvaluationDefinition();

  EvaluationDefinition() {
    super(2);
  }

  @Override
  public final EvaluationPresenter invoke(Scope receiver, DefinitionParameters params) {
    EvaluationView instance = params.elementAt(0, Reflection.getOrCreateKotlinClass(EvaluationView.class));

    // Order matters because the arguments are positional: view, AuthDataSource, EvaluationApi,
    // AssignmentDataSource. Each scope lookup passes no qualifier and no extra parameters.
    return new EvaluationPresenter(instance, (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (EvaluationApi) receiver.get(Reflection.getOrCreateKotlinClass(EvaluationApi.class), null, null), (AssignmentDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AssignmentDataSource.class), null, null));
  }
}
