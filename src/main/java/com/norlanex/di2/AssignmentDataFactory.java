package com.norlanex.di2;

import com.norlanex.data.remote.AssignmentServicesApi;
import com.norlanex.evaluation.EvaluationApi;
import com.norlanex.evaluation.EvaluationApiImpl;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class AssignmentDataFactory extends n_2<EvaluationApi>
    implements p_2<b, a_2, EvaluationApi> {
  public static final AssignmentDataFactory instance = new AssignmentDataFactory();

  AssignmentDataFactory() {
    super(2);
  }

  @Override
  public final EvaluationApi f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new EvaluationApiImpl(
        (AssignmentServicesApi) $receiver.g(x.b(AssignmentServicesApi.class), null, null));
  }
}
