package com.norlanex.di2;

public abstract class DatabaseModuleHolder {

  private static final n.b.c.l.a_2 databaseModule;

  static {
    // Created once during static init, so every caller gets the same module object.
    databaseModule = n.b.d.b.b(false, false, DatabaseModuleConfig.INSTANCE, 3, null);
  }

  public static final n.b.c.l.a_2 getDatabaseModule() {
    return databaseModule;
  }
}
