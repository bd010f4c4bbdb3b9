package com.norlanex.di;

import com.norlanex.core.call.CallPresenter;
import com.norlanex.core.call.CallView;
import com.norlanex.repository.network.call.CallDataSource;
import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.p.b;

/**
 * Builds a CallPresenter from the CallView and a CallDataSource. No AuthDataSource is requested.
 */
final class CallFactory extends n_2<CallPresenter> implements p_2<b, n.b.c.m.a_2, CallPresenter> {
    public static final CallFactory INSTANCE = new CallFactory();

    CallFactory() {
        super(2);
    }

    @Override
    public final CallPresenter f(b receiver, n.b.c.m.a_2 parameters) {
        m_2.e(receiver, "$receiver");
        m_2.e(parameters, "<name for destructuring parameter 0>");
        // Anything other than a CallView at index 0 throws ClassCastException.
        return new CallPresenter((CallView) parameters.a(0, x.b(CallView.class)), (CallDataSource) receiver.g(x.b(CallDataSource.class), null, null));
    }
}
