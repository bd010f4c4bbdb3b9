package com.norlanex.di2;

import com.norlanex.data.remote.AuthServiceApi;
import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.data.remote.SmartAuthServicesApi;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.data.repository.auth.AuthRemoteSource;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class AuthRepositoryFactory extends n_2<AuthDataSource>
    implements p_2<b, a_2, AuthDataSource> {
  public static final AuthRepositoryFactory instance = new AuthRepositoryFactory();

  AuthRepositoryFactory() {
    super(2);
  }

  @Override
  public final AuthDataSource f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new AuthRemoteSource(
        (SmartAuthServicesApi) $receiver.g(x.b(SmartAuthServicesApi.class), null, null),
        (OldV1ServicesApi) $receiver.g(x.b(OldV1ServicesApi.class), null, null),
        (AuthServiceApi) $receiver.g(x.b(AuthServiceApi.class), null, null),
        (CommonServicesApi) $receiver.g(x.b(CommonServicesApi.class), null, null));
  }
}
