/*
 * Registers two dependency-free singles in a Koin module: PlaceholderHolder from
 * DefaultStoreFactory and CoordinateRepository from CoordinateRepositoryFactory. Koin calls invoke
 * with the module, and invoke casts it and runs configure. Each registration builds options, takes
 * the root scope qualifier, uses an empty secondary-type list and adds the BeanDefinition.
 */
package com.norlanex.di2;

import com.norlanex.prefs.CoordinateRepository;
import com.norlanex.prefs.PlaceholderHolder;

import java.util.List;

final class RepositoryModuleConfig extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public static final RepositoryModuleConfig INSTANCE = new RepositoryModuleConfig();

  RepositoryModuleConfig() {
    super(1);
  }

  /**
   * This is the module body that RepositoryModuleHolder passes to org.koin.dsl.ModuleKt.module.
   * Both types use the default qualifier.
   */
  public final void configure(org.koin.core.module.Module receiver) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    org.koin.core.definition.BeanDefinition definition;

    DefaultStoreFactory defaultStoreFactory = DefaultStoreFactory.INSTANCE;
    // makeOptions(false, false) leaves created-at-start off, so Koin builds the instance on its
    // first get rather than at startup.
    org.koin.core.definition.Options options = receiver.makeOptions(false, false);
    org.koin.core.definition.Definitions kind = org.koin.core.definition.Definitions.INSTANCE;
    org.koin.core.qualifier.Qualifier qualifier = receiver.getRootScope();
    List emptyList = kotlin.collections.CollectionsKt.emptyList();
    // Kind.Single: Koin keeps the first PlaceholderHolder it creates and returns it for every
    // later lookup of that type.
    definition = new org.koin.core.definition.BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlaceholderHolder.class), null,
        defaultStoreFactory, org.koin.core.definition.Kind.Single, emptyList, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);

    CoordinateRepositoryFactory coordinateRepositoryFactory = CoordinateRepositoryFactory.INSTANCE;
    // The second definition gets fresh options, scope qualifier and list, mirroring the first.
    options = receiver.makeOptions(false, false);
    qualifier = receiver.getRootScope();
    emptyList = kotlin.collections.CollectionsKt.emptyList();
    definition = new org.koin.core.definition.BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoordinateRepository.class), null,
        coordinateRepositoryFactory, org.koin.core.definition.Kind.Single, emptyList, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
    org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), definition);
  }

  @Override
  public Object invoke(Object o) {
    // Casts the raw argument to Module, so any other type throws ClassCastException; the Unit
    // result satisfies Function1.
    configure((org.koin.core.module.Module) o);
    return kotlin.Unit.INSTANCE;
  }
}
