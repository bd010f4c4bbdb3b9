/*
 * Zero-argument function handed to a lazy holder. Its invoke method reaches the Koin instance
 * through the stored component and asks the root scope for a PpobPresenter, passing along the
 * stored qualifier and parameter supplier.
 */
package com.norlanex.core.ppob.history;

import android.content.ComponentCallbacks;

import com.norlanex.network.error.PpobPresenter;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* Resolves the PPOB presenter from the Koin container when the lazy value is first read. */
public final class PpobPresenterProvider extends Lambda implements Function0 {
    final ComponentCallbacks $this_inject;
    final org.koin.core.qualifier.Qualifier qualifier;
    final Function0 parameters;

    public PpobPresenterProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        // The lazy holder calls this once and keeps the result, so the lookup happens on the first
        // read. A null qualifier requests the unqualified PpobPresenter definition.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PpobPresenter.class), this.qualifier, this.parameters);
    }
}
