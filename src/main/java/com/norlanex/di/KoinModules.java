package com.norlanex.di;

public abstract class KoinModules {
    /**
     * Built once when the class loads, so getModule always returns this same module instance. Mask
     * 3 (binary 11) leaves both false arguments at their defaults.
     */
    private static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, false, AppModuleDefinition.INSTANCE);

    public static final org.koin.core.module.Module getModule() {
        return module;
    }
}
