package com.norlanex.di2;

public abstract class AppModules {
  private static final n.b.c.l.a_2 modules;

  static {
    // Built once during class initialization; getModules returns this same instance on every call.
    modules = n.b.d.b.b(false, false, DataModule.INSTANCE, 3, null);
  }

  public static final n.b.c.l.a_2 getModules() {
      return modules;
   }
}
