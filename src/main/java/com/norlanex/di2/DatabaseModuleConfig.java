package com.norlanex.di2;

import com.norlanex.data.local.room.GpsEntityDao;
import com.norlanex.data.local.room.MyDatabase;

import java.util.List;

final class DatabaseModuleConfig extends j.f0.d.n_2 implements j.f0.c.l_2 {

  public static final DatabaseModuleConfig INSTANCE = new DatabaseModuleConfig();

  DatabaseModuleConfig() {
    super(1);
  }

  /**
   * This is the module body that DatabaseModuleHolder passes to n.b.d.b.b. Both definitions use
   * the default qualifier.
   */
  public final void configure(n.b.c.l.a_2 receiver) {
    j.f0.d.m_2.e(receiver, "$receiver");
    MyDatabaseDaoFactory daoFactory = MyDatabaseDaoFactory.INSTANCE;
    n.b.c.h.f_2 options = n.b.c.l.a_2.f(receiver, false, false, 2, null);
    n.b.c.h.d kind = n.b.c.h.d.a;
    n.b.c.n.a_2 qualifier = receiver.b();
    List emptyList = j.a0.o_2.f();
    // Uses the Factory kind, so each request makes a new GpsEntityDao, taken from MyDatabase.
    n.b.c.h.b definition = new n.b.c.h.b<>(qualifier, j.f0.d.x.b(GpsEntityDao.class), null, daoFactory,
        n.b.c.h.e_2.Factory, emptyList, options, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
    DatabaseFactory databaseFactory = DatabaseFactory.INSTANCE;
    options = receiver.e(false, false);
    qualifier = receiver.b();
    emptyList = j.a0.o_2.f();
    // Uses the Single kind, so DatabaseFactory runs once and every DAO comes from that one
    // database.
    definition = new n.b.c.h.b<>(qualifier, j.f0.d.x.b(MyDatabase.class), null, databaseFactory,
        n.b.c.h.e_2.Single, emptyList, options, null, 128, null);
    n.b.c.l.b.a(receiver.a(), definition);
  }

  @Override
  public Object invoke(Object o) {
    configure((n.b.c.l.a_2) o);
    return j.y.a;
  }
}
