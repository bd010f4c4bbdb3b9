package com.norlanex.core.mart_history.void_;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the VoidHistoryPresenter from Koin on first access.
public final class KoinPresenterLazy extends Lambda implements j.f0.c.a_2 {
    final ComponentCallbacks $this_viewModel;
    final org.koin.core.qualifier.Qualifier $qualifier;
    final j.f0.c.a_2 $parameters;

    public KoinPresenterLazy(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, j.f0.c.a_2 parameters) {
        super(0);
        this.$this_viewModel = callbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    /**
     * Each call looks up VoidHistoryPresenter by class, passing the stored qualifier and
     * parameters unchanged. A null qualifier is passed on as null.
     */
    @Override
    public final Object b() {
        ComponentCallbacks callbacks = this.$this_viewModel;
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(VoidHistoryPresenter.class), this.$qualifier, this.$parameters);
    }
}
