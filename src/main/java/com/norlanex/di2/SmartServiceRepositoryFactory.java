package com.norlanex.di2;

import com.norlanex.data.remote.SmartServicesApi;
import com.norlanex.history.HistoryApi;
import com.norlanex.history.MartHistoryRepository;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class SmartServiceRepositoryFactory extends n_2<HistoryApi>
    implements p_2<b, a_2, HistoryApi> {
  public static final SmartServiceRepositoryFactory instance = new SmartServiceRepositoryFactory();

  SmartServiceRepositoryFactory() {
    super(2);
  }

  @Override
  public final HistoryApi f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new MartHistoryRepository(
        (SmartServicesApi) $receiver.g(x.b(SmartServicesApi.class), null, null));
  }
}
