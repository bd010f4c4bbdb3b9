package com.norlanex.di;

public abstract class KoinModules {
    /**
     * Built once when the class loads, so getModule always returns this same module instance,
     * neither created at start nor overriding.
     */
    private static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, false, AppModuleDefinition.INSTANCE);

    public static final org.koin.core.module.Module getModule() {
        return module;
    }
}
