package com.norlanex.core.ppob.vp_ppob.di;

import android.content.ComponentCallbacks;

import com.norlanex.network.error.PpobPresenter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves a PpobPresenter from the container tied to these callbacks when invoke is called. The lookup
 * repeats on every call, using the stored qualifier and parameters.
 */
public final class PpobServiceProviderA extends Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks callbacks;
    final kotlin.jvm.functions.Function0 parameters;
    final org.koin.core.qualifier.Qualifier qualifier;

    public PpobServiceProviderA(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PpobPresenter.class), this.qualifier, this.parameters);
    }
}
