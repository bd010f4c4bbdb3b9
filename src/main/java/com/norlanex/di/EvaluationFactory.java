package com.norlanex.di;

import com.norlanex.core.evaluation.EvaluationViewModel;
import com.norlanex.evaluation.EvaluationApi;
import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.p.b;

/**
 * Builds an EvaluationViewModel, which takes no view.
 */
final class EvaluationFactory extends n_2<EvaluationViewModel> implements p_2<b, n.b.c.m.a_2, EvaluationViewModel> {
    public static final EvaluationFactory INSTANCE = new EvaluationFactory();

    EvaluationFactory() {
        super(2);
    }

    @Override
    public final EvaluationViewModel f(b receiver, n.b.c.m.a_2 it) {
        m_2.e(receiver, "$receiver");
        m_2.e(it, "it");
        // The parameters are passed in but never read here. Only EvaluationApi is taken from the
        // receiver.
        return new EvaluationViewModel((EvaluationApi) receiver.g(x.b(EvaluationApi.class), null, null));
    }
}
