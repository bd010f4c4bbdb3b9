package com.norlanex.di2;

import javax.net.ssl.SSLSocketFactory;

import com.norlanex.utils.TLSSocketFactory;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class SslSocketFactoryProvider extends n_2<SSLSocketFactory>
    implements p_2<b, a_2, SSLSocketFactory> {
  public static final SslSocketFactoryProvider instance = new SslSocketFactoryProvider();

  SslSocketFactoryProvider() {
    super(2);
  }

  @Override
  public final SSLSocketFactory f(b $receiver, a_2 it) {
    try {
      m_2.e($receiver, "$receiver");
      m_2.e(it, "it");
      return new TLSSocketFactory();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any exception, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
