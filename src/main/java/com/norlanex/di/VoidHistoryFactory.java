package com.norlanex.di;

import com.norlanex.core.mart_history.void_.VoidHistoryPresenter;
import com.norlanex.core.mart_history.void_.VoidHistoryView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.mart.MartRepository;
import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.p.b;

/**
 * Builds a VoidHistoryPresenter from the VoidHistoryView at parameter 0.
 */
final class VoidHistoryFactory extends n_2<VoidHistoryPresenter> implements p_2<b, n.b.c.m.a_2, VoidHistoryPresenter> {
    public static final VoidHistoryFactory INSTANCE = new VoidHistoryFactory();

    VoidHistoryFactory() {
        super(2);
    }

    @Override
    public final VoidHistoryPresenter f(b receiver, n.b.c.m.a_2 parameters) {
        m_2.e(receiver, "$receiver");
        m_2.e(parameters, "<name for destructuring parameter 0>");
        // Unlike the other factories, the mart repository comes before AuthDataSource here,
        // matching this presenter's constructor order.
        return new VoidHistoryPresenter((VoidHistoryView) parameters.a(0, x.b(VoidHistoryView.class)), (MartRepository) receiver.g(x.b(MartRepository.class), null, null), (AuthDataSource) receiver.g(x.b(AuthDataSource.class), null, null));
    }
}
