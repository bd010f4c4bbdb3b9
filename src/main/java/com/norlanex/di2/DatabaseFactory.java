package com.norlanex.di2;

import com.norlanex.data.local.room.MyDatabase;

final class DatabaseFactory extends j.f0.d.n_2<MyDatabase>
    implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, MyDatabase> {

  public static final DatabaseFactory INSTANCE = new DatabaseFactory();

  DatabaseFactory() {
    super(2);
  }

  @Override
  public final MyDatabase f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
    j.f0.d.m_2.e(receiver, "$receiver");
    j.f0.d.m_2.e(it, "it");
    // The file name decides where the data lives. Changing it opens a new, empty database and
    // leaves the old file behind.
    androidx.room.v.a_2 builder = androidx.room.u.a(n.b.a.b.b.f_2.a(receiver), MyDatabase.class, "DriverApp.db");
    builder.e();
    builder.c();
    return (MyDatabase) builder.d();
  }
}
