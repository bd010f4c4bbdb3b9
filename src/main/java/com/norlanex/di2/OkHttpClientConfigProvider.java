package com.norlanex.di2;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import l.f1;
import l.h1;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class OkHttpClientConfigProvider extends n_2<h1>
    implements p_2<b, a_2, h1> {
  public static final OkHttpClientConfigProvider instance = new OkHttpClientConfigProvider();

  OkHttpClientConfigProvider() {
    super(2);
  }

  @Override
  public final h1 f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");

    f1 builder = (f1) $receiver.g(x.b(f1.class), null, null);

    builder.L(false);

    return builder.c();
  }
}
