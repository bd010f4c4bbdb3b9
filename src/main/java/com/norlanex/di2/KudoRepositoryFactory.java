package com.norlanex.di2;

import com.norlanex.data.remote.KudoServicesApi;
import com.norlanex.di.repository.kudo.PpobDataSource;
import com.norlanex.di.repository.kudo.PpobDataSourceImpl;

final class KudoRepositoryFactory extends j.f0.d.n_2<PpobDataSource>
    implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, PpobDataSource> {

  public static final KudoRepositoryFactory INSTANCE = new KudoRepositoryFactory();

  KudoRepositoryFactory() {
    super(2);
  }

  /**
   * Returns the implementation as PpobDataSource. The KudoServicesApi comes from its unqualified
   * registration.
   */
  @Override
  public final PpobDataSource f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
    j.f0.d.m_2.e(receiver, "$receiver");
    j.f0.d.m_2.e(it, "it");
    return new PpobDataSourceImpl((KudoServicesApi) receiver.g(j.f0.d.x.b(KudoServicesApi.class),
        null, null));
  }
}
