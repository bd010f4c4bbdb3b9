/*
 * Resolves a RegisterPresenter through Koin on demand. The constructor stores the component
 * callbacks, qualifier and parameter supplier, and every invoke call looks the presenter up again
 * in the root scope of the Koin instance reached from those callbacks. Whether repeated calls
 * return one shared instance or new ones depends on how RegisterPresenter is declared to Koin.
 */
package com.norlanex.core.register;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;

public final class PresenterProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks callbacks;
    final org.koin.core.qualifier.Qualifier qualifier;
    final kotlin.jvm.functions.Function0 parameters;

    /**
     * Keeps the lookup inputs so each call to invoke resolves RegisterPresenter with the same qualifier
     * and parameters.
     */
    public PresenterProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);

        this.callbacks = componentCallbacks;

        this.qualifier = qualifier;

        this.parameters = parameters;
    }

    // Resolves the RegisterPresenter from the dependency container.
    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        org.koin.core.qualifier.Qualifier qualifier = this.qualifier;

        kotlin.jvm.functions.Function0 parameters = this.parameters;

        // The key comes from Reflection.getOrCreateKotlinClass, so the lookup matches a definition
        // registered for RegisterPresenter's Kotlin class.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RegisterPresenter.class), qualifier, parameters);
    }
}
