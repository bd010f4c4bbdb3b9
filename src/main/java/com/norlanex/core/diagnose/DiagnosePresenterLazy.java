/*
 * Resolves DiagnosePresenter on demand: each invoke asks the Koin instance bound to the stored
 * component for the root scope's DiagnosePresenter. It forwards the stored qualifier and parameter
 * supplier, so the presenter definition receives whatever that supplier builds.
 */
package com.norlanex.core.diagnose;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the {@link DiagnosePresenter} from the dependency container of the given component.
 */
public final class DiagnosePresenterLazy extends Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks componentCallbacks;
    final org.koin.core.qualifier.Qualifier qualifier;
    final kotlin.jvm.functions.Function0 parameters;

    public DiagnosePresenterLazy(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        // An arity of 0 matches Function0; invoke takes no arguments.
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.componentCallbacks;
        org.koin.core.qualifier.Qualifier qualifier = this.qualifier;
        kotlin.jvm.functions.Function0 parameters = this.parameters;
        // The lookup runs on every invoke, and any caching belongs to the lazy holder that calls
        // it.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DiagnosePresenter.class), qualifier, parameters);
    }
}
