package com.norlanex.di;

public abstract class KoinModules {
    /**
     * Built once when the class loads, so getModule always returns this same module instance. Mask
     * 3 (binary 11) leaves both false arguments at their defaults.
     */
    private static final n.b.c.l.a_2 module = n.b.d.b.b(false, false, AppModuleDefinition.INSTANCE, 3, null);

    public static final n.b.c.l.a_2 getModule() {
        return module;
    }
}
