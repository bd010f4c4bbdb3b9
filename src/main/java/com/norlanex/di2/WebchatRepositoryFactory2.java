package com.norlanex.di2;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.WebchatServicesApi;
import com.norlanex.repository.network.call.CallDataSource;
import com.norlanex.repository.network.call.CallRemoteSource;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class WebchatRepositoryFactory2 extends n_2<CallDataSource>
    implements p_2<b, a_2, CallDataSource> {
  public static final WebchatRepositoryFactory2 instance = new WebchatRepositoryFactory2();

  WebchatRepositoryFactory2() {
    super(2);
  }

  @Override
  public final CallDataSource f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new CallRemoteSource(
        (WebchatServicesApi) $receiver.g(x.b(WebchatServicesApi.class), null, null),
        (CommonServicesApi) $receiver.g(x.b(CommonServicesApi.class), null, null));
  }
}
