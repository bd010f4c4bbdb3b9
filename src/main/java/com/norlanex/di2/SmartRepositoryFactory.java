package com.norlanex.di2;

import com.norlanex.data.remote.SmartAuthServicesApi;
import com.norlanex.data.remote.SmartServicesApi;
import com.norlanex.di.repository.smart.SmartMartDataSource;
import com.norlanex.di.repository.smart.SmartMartDataSourceImpl;

final class SmartRepositoryFactory extends j.f0.d.n_2<SmartMartDataSource>
    implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, SmartMartDataSource> {

  public static final SmartRepositoryFactory INSTANCE = new SmartRepositoryFactory();

  SmartRepositoryFactory() {
    super(2);
  }

  /**
   * SmartMartDataSourceImpl takes the auth API first and the general API second. Both are
   * unqualified, so swapping them breaks the constructor call.
   */
  @Override
  public final SmartMartDataSource f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
    j.f0.d.m_2.e(receiver, "$receiver");
    j.f0.d.m_2.e(it, "it");
    return new SmartMartDataSourceImpl(
        (SmartAuthServicesApi) receiver.g(j.f0.d.x.b(SmartAuthServicesApi.class),
            null, null),
        (SmartServicesApi) receiver.g(j.f0.d.x.b(SmartServicesApi.class),
            null, null));
  }
}
