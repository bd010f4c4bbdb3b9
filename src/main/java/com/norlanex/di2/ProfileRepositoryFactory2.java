package com.norlanex.di2;

import com.norlanex.data.remote.ProfileServicesApi;
import com.norlanex.repository.register.RegisterRepository;
import com.norlanex.repository.register.RegisterRepositoryImpl;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class ProfileRepositoryFactory2 extends n_2<RegisterRepository>
    implements p_2<b, a_2, RegisterRepository> {
  public static final ProfileRepositoryFactory2 instance = new ProfileRepositoryFactory2();

  ProfileRepositoryFactory2() {
    super(2);
  }

  @Override
  public final RegisterRepository f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new RegisterRepositoryImpl(
        (ProfileServicesApi) $receiver.g(x.b(ProfileServicesApi.class), null, null));
  }
}
