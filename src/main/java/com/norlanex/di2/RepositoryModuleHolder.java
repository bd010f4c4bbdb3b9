package com.norlanex.di2;

public abstract class RepositoryModuleHolder {

  private static final n.b.c.l.a_2 repositoryModule;

  static {
    // Created once during static init, so every caller gets the same module object.
    repositoryModule = n.b.d.b.b(false, false, RepositoryModuleConfig.INSTANCE, 3, null);
  }

  public static final n.b.c.l.a_2 getRepositoryModule() {
    return repositoryModule;
  }
}
