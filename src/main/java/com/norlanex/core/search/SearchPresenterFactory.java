/*
 * Supplies SearchPresenter on demand. When invoked, it takes the Koin instance from the given
 * component and looks up SearchPresenter in the root scope, using the stored qualifier and the
 * parameter supplier. SearchActivity wraps this factory in a Lazy, so the lookup runs at first
 * use.
 */
package com.norlanex.core.search;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SearchPresenterFactory extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final org.koin.core.qualifier.Qualifier qualifier;
    final Function0 parameters;

    public SearchPresenterFactory(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        org.koin.core.qualifier.Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // The parameters function is passed on unevaluated, for Koin to call during resolution.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SearchPresenter.class), qualifier, parameters);
    }
}
