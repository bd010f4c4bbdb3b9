/*
 * Koin definition body that asks the MyDatabase from the scope for its GpsEntityDao.
 * DatabaseModuleConfig registers it as a factory, so each request repeats the database lookup and
 * the getGpsEntityDao call.
 */
package com.norlanex.di2;

import com.norlanex.data.local.room.GpsEntityDao;
import com.norlanex.data.local.room.MyDatabase;

final class MyDatabaseDaoFactory extends kotlin.jvm.internal.Lambda<GpsEntityDao>
    implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, GpsEntityDao> {

  public static final MyDatabaseDaoFactory INSTANCE = new MyDatabaseDaoFactory();

  MyDatabaseDaoFactory() {
    super(2);
  }

  @Override
  public final GpsEntityDao invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // Resolving MyDatabase here runs DatabaseFactory on the first request, which opens the
    // database file.
    return ((MyDatabase) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MyDatabase.class), null, null)).getGpsEntityDao();
  }
}
