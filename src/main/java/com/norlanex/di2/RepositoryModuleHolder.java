/*
 * Creates the repository Koin module once, during class loading, from RepositoryModuleConfig, and
 * returns that same Module from its getter.
 */
package com.norlanex.di2;

public abstract class RepositoryModuleHolder {

  private static final org.koin.core.module.Module repositoryModule;

  static {
    repositoryModule = org.koin.dsl.ModuleKt.module(false, false, RepositoryModuleConfig.INSTANCE);
  }

  public static final org.koin.core.module.Module getRepositoryModule() {
    return repositoryModule;
  }
}
