package com.norlanex.di2;

import com.norlanex.prefs.CoordinateRepository;
import com.norlanex.prefs.PlaceholderHolder;

import java.util.List;

final class RepositoryModuleConfig extends j.f0.d.n_2 implements j.f0.c.l_2 {

  public static final RepositoryModuleConfig INSTANCE = new RepositoryModuleConfig();

  RepositoryModuleConfig() {
    super(1);
  }

  /**
   * This is the module body that RepositoryModuleHolder passes to n.b.d.b.b. Both types use the
   * default qualifier.
   */
  public final void configure(n.b.c.l.a_2 receiver) {
    j.f0.d.m_2.e(receiver, "$receiver");
    n.b.c.h.b definition;

    // Both definitions use Single, so each factory runs once and its instance is reused
    // afterwards.
    DefaultStoreFactory defaultStoreFactory = DefaultStoreFactory.INSTANCE;
    n.b.c.h.f_2 options = receiver.e(false, false);
    n.b.c.h.d kind = n.b.c.h.d.a;
    n.b.c.n.a_2 qualifier = receiver.b();
    List emptyList = j.a0.o_2.f();
    definition = new n.b.c.h.b<>(qualifier, j.f0.d.x.b(PlaceholderHolder.class), null,
        defaultStoreFactory, n.b.c.h.e_2.Single, emptyList, options, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);

    // Neither factory depends on the other, so the registration order carries no dependency.
    CoordinateRepositoryFactory coordinateRepositoryFactory = CoordinateRepositoryFactory.INSTANCE;
    options = receiver.e(false, false);
    qualifier = receiver.b();
    emptyList = j.a0.o_2.f();
    definition = new n.b.c.h.b<>(qualifier, j.f0.d.x.b(CoordinateRepository.class), null,
        coordinateRepositoryFactory, n.b.c.h.e_2.Single, emptyList, options, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
  }

  @Override
  public Object invoke(Object o) {
    configure((n.b.c.l.a_2) o);
    return j.y.a;
  }
}
