/*
 * Fills a Koin module with two definitions: a GpsEntityDao produced per request by
 * MyDatabaseDaoFactory, and a MyDatabase built once by DatabaseFactory. Koin calls invoke with the
 * module, and invoke casts it and runs configure. Each definition follows the same steps: options,
 * root scope, empty secondary types, a BeanDefinition, then addDefinition.
 */
package com.norlanex.di2;

import com.norlanex.data.local.room.GpsEntityDao;
import com.norlanex.data.local.room.MyDatabase;

import java.util.List;

final class DatabaseModuleConfig extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public static final DatabaseModuleConfig INSTANCE = new DatabaseModuleConfig();

  DatabaseModuleConfig() {
    super(1);
  }

  /**
   * This is the module body that DatabaseModuleHolder passes to org.koin.dsl.ModuleKt.module. Both
   * definitions use the default qualifier.
   */
  public final void configure(org.koin.core.module.Module receiver) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    MyDatabaseDaoFactory daoFactory = MyDatabaseDaoFactory.INSTANCE;
    org.koin.core.definition.Options options = receiver.makeOptions(false, false);
    org.koin.core.definition.Definitions kind = org.koin.core.definition.Definitions.INSTANCE;
    org.koin.core.qualifier.Qualifier qualifier = receiver.getRootScope();
    List emptyList = kotlin.collections.CollectionsKt.emptyList();
    // Kind.Factory makes Koin call MyDatabaseDaoFactory on every lookup. Each call reads the
    // shared MyDatabase single and asks it for the DAO.
    org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GpsEntityDao.class), null, daoFactory,
        org.koin.core.definition.Kind.Factory, emptyList, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
    DatabaseFactory databaseFactory = DatabaseFactory.INSTANCE;
    options = receiver.makeOptions(false, false);
    qualifier = receiver.getRootScope();
    emptyList = kotlin.collections.CollectionsKt.emptyList();
    // Kind.Single makes Koin run DatabaseFactory once and return the same MyDatabase to every
    // later get, including the DAO lookups above.
    definition = new org.koin.core.definition.BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MyDatabase.class), null, databaseFactory,
        org.koin.core.definition.Kind.Single, emptyList, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
  }

  @Override
  public Object invoke(Object o) {
    // The unchecked cast throws ClassCastException if anything other than a Module is passed.
    configure((org.koin.core.module.Module) o);
    return kotlin.Unit.INSTANCE;
  }
}
