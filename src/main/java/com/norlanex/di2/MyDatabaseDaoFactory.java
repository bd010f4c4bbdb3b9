package com.norlanex.di2;

import com.norlanex.data.local.room.GpsEntityDao;
import com.norlanex.data.local.room.MyDatabase;

final class MyDatabaseDaoFactory extends j.f0.d.n_2<GpsEntityDao>
    implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, GpsEntityDao> {

  public static final MyDatabaseDaoFactory INSTANCE = new MyDatabaseDaoFactory();

  MyDatabaseDaoFactory() {
    super(2);
  }

  /**
   * Builds the GpsEntityDao from the MyDatabase the receiver provides. No qualifier is passed, so
   * the unqualified MyDatabase definition is used.
   */
  @Override
  public final GpsEntityDao f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
    j.f0.d.m_2.e(receiver, "$receiver");
    j.f0.d.m_2.e(it, "it");
    return ((MyDatabase) receiver.g(j.f0.d.x.b(MyDatabase.class), null, null)).getGpsEntityDao();
  }
}
