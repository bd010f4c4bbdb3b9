package com.norlanex;

public abstract class AppModules {
    private static final n.b.c.l.a_2 appModule;

    static {
        // Built once when the class loads, so every getAppModule call returns the same module.
        appModule = n.b.d.b.b(false, false, ModuleConfig.instance, 3, null);
    }

    public static final n.b.c.l.a_2 getAppModule() {
        return appModule;
    }
}
