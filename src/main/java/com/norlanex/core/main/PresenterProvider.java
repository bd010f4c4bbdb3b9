/*
 * Zero-argument Kotlin function that fetches a MainPresenter from the Koin root scope each time
 * invoke runs, reaching Koin through the given ComponentCallbacks and using the stored qualifier
 * and parameter supplier. Nothing is cached here, so whether one presenter is reused depends on
 * how the Koin definition is declared.
 */
package com.norlanex.core.main;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;

public final class PresenterProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks callbacks;
    final kotlin.jvm.functions.Function0 parameters;
    final org.koin.core.qualifier.Qualifier qualifier;

    public PresenterProvider(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(MainPresenter.class), this.qualifier, this.parameters);
    }
}
