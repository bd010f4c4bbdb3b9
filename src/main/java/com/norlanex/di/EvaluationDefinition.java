package com.norlanex.di;

import com.norlanex.core.evaluation.EvaluationPresenter;
import com.norlanex.core.evaluation.EvaluationView;
import com.norlanex.repository.network.assignment.AssignmentDataSource;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.evaluation.EvaluationApi;

import j.f0.c.p_2;
import j.f0.d.n_2;
import j.f0.d.x;

import n.b.c.m.a_2;
import n.b.c.p.b;

/**
 * The 2 passed to super matches the two parameters f takes.
 */
final class EvaluationDefinition extends n_2<EvaluationPresenter> implements p_2<b, a_2, EvaluationPresenter> {
  public static final EvaluationDefinition INSTANCE = new EvaluationDefinition();

  EvaluationDefinition() {
    super(2);
  }

  @Override
  public final EvaluationPresenter f(b receiver, a_2 params) {
    // The view is read from index 0 of params. The three other arguments are looked up by class in
    // constructor order.
    EvaluationView instance = params.a(0, x.b(EvaluationView.class));

    return new EvaluationPresenter(instance, receiver.g(x.b(AuthDataSource.class), null, null), receiver.g(x.b(EvaluationApi.class), null, null), receiver.g(x.b(AssignmentDataSource.class), null, null));
  }
}
