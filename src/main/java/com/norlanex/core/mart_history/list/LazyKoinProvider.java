/*
 * Zero-argument function that looks up a HistoryListPresenter in Koin's root scope;
 * HistoryActivity wraps it in LazyKt.lazy, so the lookup runs only on first use. The callbacks
 * object is used to find the Koin instance. The qualifier may be null, as HistoryActivity passes
 * it, and the parameters function supplies the arguments for resolving the presenter.
 */
package com.norlanex.core.mart_history.list;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LazyKoinProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    // Resolves the presenter from Koin's root scope.
    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(HistoryListPresenter.class), qualifier, parameters);
    }

    public LazyKoinProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        // Arity 0 tells Kotlin's Lambda base class that invoke takes no arguments.
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
