/*
 * Function object handed to a Kotlin Lazy: invoke fetches a VoidHistoryPresenter from the Koin
 * root scope of the stored component, using the stored qualifier and parameters supplier.
 */
package com.norlanex.core.mart_history.void_;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the VoidHistoryPresenter from Koin on first access.
public final class KoinPresenterLazy extends Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks $this_viewModel;
    final org.koin.core.qualifier.Qualifier $qualifier;
    final kotlin.jvm.functions.Function0 $parameters;

    public KoinPresenterLazy(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.$this_viewModel = callbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.$this_viewModel;
        // The parameters supplier is passed to Koin unchanged and is not evaluated here.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(VoidHistoryPresenter.class), this.$qualifier, this.$parameters);
    }
}
