package com.norlanex.di2;

import com.norlanex.prefs.PlaceholderHolder;

final class DefaultStoreFactory extends j.f0.d.n_2<PlaceholderHolder>
    implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, PlaceholderHolder> {

  public static final DefaultStoreFactory INSTANCE = new DefaultStoreFactory();

  DefaultStoreFactory() {
    super(2);
  }

  /**
   * Returns a new PlaceholderHolder on every call. It is shared only because the repository module
   * registers it as Single.
   */
  @Override
  public final PlaceholderHolder f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
    j.f0.d.m_2.e(receiver, "$receiver");
    j.f0.d.m_2.e(it, "it");
    return new PlaceholderHolder();
  }
}
