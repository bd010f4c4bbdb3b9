package com.norlanex.di;

import com.norlanex.core.assets.AssetsPresenter;
import com.norlanex.core.assets.AssetsView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.network.assignment.AssignmentDataSource;
import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.p.b;

/**
 * Builds an AssetsPresenter, which takes the same AssignmentDataSource type that CameraFactory
 * requests.
 */
final class AssetsFactory extends n_2<AssetsPresenter> implements p_2<b, n.b.c.m.a_2, AssetsPresenter> {
    public static final AssetsFactory INSTANCE = new AssetsFactory();

    AssetsFactory() {
        super(2);
    }

    @Override
    public final AssetsPresenter f(b receiver, n.b.c.m.a_2 parameters) {
        m_2.e(receiver, "$receiver");
        m_2.e(parameters, "<name for destructuring parameter 0>");
        // Any object other than an AssetsView at index 0 throws ClassCastException.
        return new AssetsPresenter((AssetsView) parameters.a(0, x.b(AssetsView.class)), (AuthDataSource) receiver.g(x.b(AuthDataSource.class), null, null), (AssignmentDataSource) receiver.g(x.b(AssignmentDataSource.class), null, null));
    }
}
