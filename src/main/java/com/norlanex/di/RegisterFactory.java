package com.norlanex.di;

import com.norlanex.core.register.RegisterPresenter;
import com.norlanex.core.register.RegisterView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.masterdata.MasterDataFetcher;
import com.norlanex.repository.register.RegisterRepository;
import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.p.b;

/**
 * Builds a RegisterPresenter from the RegisterView at parameter 0, plus three receiver lookups.
 */
final class RegisterFactory extends n_2<RegisterPresenter> implements p_2<b, n.b.c.m.a_2, RegisterPresenter> {
    public static final RegisterFactory INSTANCE = new RegisterFactory();

    RegisterFactory() {
        super(2);
    }

    @Override
    public final RegisterPresenter f(b receiver, n.b.c.m.a_2 parameters) {
        m_2.e(receiver, "$receiver");
        m_2.e(parameters, "<name for destructuring parameter 0>");
        // The arguments follow the constructor order: view, auth, master data, register
        // repository. A wrong type at index 0 throws ClassCastException.
        return new RegisterPresenter((RegisterView) parameters.a(0, x.b(RegisterView.class)), (AuthDataSource) receiver.g(x.b(AuthDataSource.class), null, null), (MasterDataFetcher) receiver.g(x.b(MasterDataFetcher.class), null, null), (RegisterRepository) receiver.g(x.b(RegisterRepository.class), null, null));
    }
}
