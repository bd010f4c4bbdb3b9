package com.norlanex.di2;

import com.norlanex.data.remote.WebviewServicesApi;
import com.norlanex.repository.network.webview.WebviewDataSource;
import com.norlanex.repository.network.webview.WebviewRemoteSource;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class WebviewRepositoryFactory extends n_2<WebviewDataSource>
    implements p_2<b, a_2, WebviewDataSource> {
  public static final WebviewRepositoryFactory instance = new WebviewRepositoryFactory();

  WebviewRepositoryFactory() {
    super(2);
  }

  @Override
  public final WebviewDataSource f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new WebviewRemoteSource(
        (WebviewServicesApi) $receiver.g(x.b(WebviewServicesApi.class), null, null));
  }
}
