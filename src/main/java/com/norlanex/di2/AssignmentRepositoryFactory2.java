package com.norlanex.di2;

import com.norlanex.data.remote.AssignmentServicesApi;
import com.norlanex.repository.network.assignment.AssignmentDataSource;
import com.norlanex.repository.network.assignment.AssignmentRemoteSource;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class AssignmentRepositoryFactory2 extends n_2<AssignmentDataSource>
    implements p_2<b, a_2, AssignmentDataSource> {
  public static final AssignmentRepositoryFactory2 instance = new AssignmentRepositoryFactory2();

  AssignmentRepositoryFactory2() {
    super(2);
  }

  @Override
  public final AssignmentDataSource f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new AssignmentRemoteSource(
        (AssignmentServicesApi) $receiver.g(x.b(AssignmentServicesApi.class), null, null));
  }
}
