package com.norlanex.di2;

import com.norlanex.data.remote.AuthInterceptor;
import com.norlanex.data.remote.AuthServiceApi;

import l.f1;
import l.h1;

final class AuthHttpClientFactory extends j.f0.d.n_2<h1>
    implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, h1> {

  public static final AuthHttpClientFactory INSTANCE = new AuthHttpClientFactory();

  AuthHttpClientFactory() {
    super(2);
  }

  /**
   * Wraps AuthServiceApi in an AuthInterceptor and adds it to the unqualified f1. Then it returns
   * what c() yields from that f1.
   */
  @Override
  public final h1 f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
    j.f0.d.m_2.e(receiver, "$receiver");
    j.f0.d.m_2.e(it, "it");
    f1 builder = (f1) receiver.g(j.f0.d.x.b(f1.class),
        null, null);
    builder.b(
        new AuthInterceptor((AuthServiceApi) receiver.g(j.f0.d.x.b(AuthServiceApi.class), null, null)));
    return builder.c();
  }
}
