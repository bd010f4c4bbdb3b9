package com.norlanex.core.profile;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProfileServiceProvider extends Lambda implements j.f0.c.a_2 {
    final ComponentCallbacks callbacks;
    final j.f0.c.a_2 parameters;
    final org.koin.core.qualifier.Qualifier qualifier;

    public ProfileServiceProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, j.f0.c.a_2 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * Resolves a ProfilePresenterV1 from the callbacks' container on each b call, using the stored
     * qualifier and parameters.
     */
    @Override
    public final Object b() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ProfilePresenterV1.class), this.qualifier, this.parameters);
    }
}
