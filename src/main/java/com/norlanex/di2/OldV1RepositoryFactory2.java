package com.norlanex.di2;

import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.emergency.EmergencyContactApi;
import com.norlanex.emergency.EmergencyContactApiImpl;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class OldV1RepositoryFactory2 extends n_2<EmergencyContactApi>
    implements p_2<b, a_2, EmergencyContactApi> {
  public static final OldV1RepositoryFactory2 instance = new OldV1RepositoryFactory2();

  OldV1RepositoryFactory2() {
    super(2);
  }

  @Override
  public final EmergencyContactApi f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new EmergencyContactApiImpl(
        (OldV1ServicesApi) $receiver.g(x.b(OldV1ServicesApi.class), null, null));
  }
}
