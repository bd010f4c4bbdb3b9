package com.norlanex.di2;

import com.norlanex.data.remote.SmartServicesApi;
import com.norlanex.repository.mart.MartRepository;
import com.norlanex.repository.mart.MartRepositoryImpl;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class SmartRepositoryFactory2 extends n_2<MartRepository>
    implements p_2<b, a_2, MartRepository> {
  public static final SmartRepositoryFactory2 instance = new SmartRepositoryFactory2();

  SmartRepositoryFactory2() {
    super(2);
  }

  @Override
  public final MartRepository f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new MartRepositoryImpl(
        (SmartServicesApi) $receiver.g(x.b(SmartServicesApi.class), null, null));
  }
}
