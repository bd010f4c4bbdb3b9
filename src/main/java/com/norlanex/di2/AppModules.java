/*
 * Builds one Koin module at class load from DataModule's declarations and returns that same
 * instance.
 */
package com.norlanex.di2;

public abstract class AppModules {
  private static final org.koin.core.module.Module modules;

  static {
    modules = org.koin.dsl.ModuleKt.module(false, false, DataModule.INSTANCE);
  }

  public static final org.koin.core.module.Module getModules() {
      return modules;
   }
}
