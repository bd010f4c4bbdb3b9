package com.norlanex.di2;

import com.norlanex.data.remote.AssignmentServicesApi;
import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.paymenthistory.PaymentHistoryDataSource;
import com.norlanex.paymenthistory.PaymentHistoryDataSourceImpl;

final class AssignmentRepositoryFactory extends j.f0.d.n_2<PaymentHistoryDataSource>
    implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, PaymentHistoryDataSource> {

  public static final AssignmentRepositoryFactory INSTANCE = new AssignmentRepositoryFactory();

  AssignmentRepositoryFactory() {
    super(2);
  }

  /**
   * PaymentHistoryDataSourceImpl takes OldV1ServicesApi first and AssignmentServicesApi second.
   * Both are unqualified, so this spans two different base URLs.
   */
  @Override
  public final PaymentHistoryDataSource f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
    j.f0.d.m_2.e(receiver, "$receiver");
    j.f0.d.m_2.e(it, "it");
    return new PaymentHistoryDataSourceImpl(
        (OldV1ServicesApi) receiver.g(j.f0.d.x.b(OldV1ServicesApi.class),
            null, null),
        (AssignmentServicesApi) receiver.g(j.f0.d.x.b(AssignmentServicesApi.class),
            null, null));
  }
}
