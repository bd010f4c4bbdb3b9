/*
 * Builds one Koin module at class load from the ModuleConfig definition block and returns that
 * shared module to every caller.
 */
package com.norlanex;

public abstract class AppModules {
    private static final org.koin.core.module.Module appModule;

    static {
        appModule = org.koin.dsl.ModuleKt.module(false, false, ModuleConfig.instance);
    }

    public static final org.koin.core.module.Module getAppModule() {
        return appModule;
    }
}
