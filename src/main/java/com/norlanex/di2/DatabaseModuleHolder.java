/*
 * Builds the database Koin module once, when the class is first loaded, and hands out that same
 * Module instance from getDatabaseModule.
 */
package com.norlanex.di2;

public abstract class DatabaseModuleHolder {

  private static final org.koin.core.module.Module databaseModule;

  static {
    databaseModule = org.koin.dsl.ModuleKt.module(false, false, DatabaseModuleConfig.INSTANCE);
  }

  public static final org.koin.core.module.Module getDatabaseModule() {
    return databaseModule;
  }
}
