package com.norlanex.di2;

import javax.net.ssl.HostnameVerifier;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class HostnameVerifierProvider extends n_2<HostnameVerifier>
    implements p_2<b, a_2, HostnameVerifier> {
  public static final HostnameVerifierProvider instance = new HostnameVerifierProvider();

  HostnameVerifierProvider() {
    super(2);
  }

  @Override
  public final HostnameVerifier f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return DefaultHostnameVerifier.INSTANCE;
  }
}
