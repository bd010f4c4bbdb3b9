package com.norlanex.di2;

import com.norlanex.prefs.CoordinateRepository;

final class CoordinateRepositoryFactory extends j.f0.d.n_2<CoordinateRepository>
    implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, CoordinateRepository> {

  public static final CoordinateRepositoryFactory INSTANCE = new CoordinateRepositoryFactory();

  CoordinateRepositoryFactory() {
    super(2);
  }

  /**
   * Returns a new CoordinateRepository with no dependencies. RepositoryModuleConfig registers it
   * as Single, so one instance is shared.
   */
  @Override
  public final CoordinateRepository f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
    j.f0.d.m_2.e(receiver, "$receiver");
    j.f0.d.m_2.e(it, "it");
    return new CoordinateRepository();
  }
}
