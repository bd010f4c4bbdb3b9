/*
 * Opens the app's Room database file through the Android context held by Koin.
 * DatabaseModuleConfig registers this as a single, so one MyDatabase is built and then reused.
 */
package com.norlanex.di2;

import com.norlanex.data.local.room.MyDatabase;

final class DatabaseFactory extends kotlin.jvm.internal.Lambda<MyDatabase>
    implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, MyDatabase> {

  public static final DatabaseFactory INSTANCE = new DatabaseFactory();

  DatabaseFactory() {
    super(2);
  }

  @Override
  public final MyDatabase invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    androidx.room.RoomDatabase.Builder<MyDatabase> builder = androidx.room.Room.databaseBuilder(org.koin.android.ext.koin.ModuleExtKt.androidContext(receiver), MyDatabase.class, "DriverApp.db");
    // When no migration path exists between schema versions, Room drops and recreates the tables,
    // so stored rows are lost instead of the open failing.
    builder.fallbackToDestructiveMigration();
    // Lets DAO calls run on the main thread without Room throwing.
    builder.allowMainThreadQueries();
    return (MyDatabase) builder.build();
  }
}
