package com.norlanex.di2;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.diagnose.DiagnoseApi;
import com.norlanex.diagnose.DiagnoseApiImpl;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class CommonRepositoryFactory extends n_2<DiagnoseApi>
    implements p_2<b, a_2, DiagnoseApi> {
  public static final CommonRepositoryFactory instance = new CommonRepositoryFactory();

  CommonRepositoryFactory() {
    super(2);
  }

  @Override
  public final DiagnoseApi f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new DiagnoseApiImpl(
        (CommonServicesApi) $receiver.g(x.b(CommonServicesApi.class), null, null));
  }
}
