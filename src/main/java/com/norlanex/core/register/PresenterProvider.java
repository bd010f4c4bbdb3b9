package com.norlanex.core.register;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;

public final class PresenterProvider extends kotlin.jvm.internal.Lambda implements j.f0.c.a_2 {
    final ComponentCallbacks callbacks;
    final org.koin.core.qualifier.Qualifier qualifier;
    final j.f0.c.a_2 parameters;

    /**
     * Keeps the lookup inputs so each call to b resolves RegisterPresenter with the same qualifier
     * and parameters.
     */
    public PresenterProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, j.f0.c.a_2 parameters) {
        super(0);

        this.callbacks = componentCallbacks;

        this.qualifier = qualifier;

        this.parameters = parameters;
    }

    // Resolves the RegisterPresenter from the dependency container.
    @Override
    public final Object b() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        org.koin.core.qualifier.Qualifier qualifier = this.qualifier;

        j.f0.c.a_2 parameters = this.parameters;

        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RegisterPresenter.class), qualifier, parameters);
    }
}
