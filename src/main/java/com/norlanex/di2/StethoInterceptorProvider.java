package com.norlanex.di2;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import l.y0;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class StethoInterceptorProvider extends n_2<y0>
    implements p_2<b, a_2, y0> {
  public static final StethoInterceptorProvider instance = new StethoInterceptorProvider();

  StethoInterceptorProvider() {
    super(2);
  }

  @Override
  public final y0 f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new StethoInterceptor();
  }
}
