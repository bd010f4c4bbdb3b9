/*
 * Deferred lookup of a PpobPresenter from Koin, used as the initializer of PascabayarFragment's
 * Lazy. Nothing is resolved until invoke runs, and each invoke asks the root scope of the
 * component's Koin instance for the PpobPresenter definition matching the stored qualifier and
 * parameters.
 */
package com.norlanex.core.ppob.vp_ppob.view;

import android.content.ComponentCallbacks;

import com.norlanex.network.error.PpobPresenter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PascabayarPresenterProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Component whose Koin instance is used for the lookup; the fragment passes itself.
     */
    final ComponentCallbacks $this_inject;
    final org.koin.core.qualifier.Qualifier $qualifier;
    /**
     * Handed unevaluated to the root scope, which uses it to obtain the fragment as a definition
     * parameter.
     */
    final kotlin.jvm.functions.Function0 $parameters;

    public PascabayarPresenterProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    // Resolves the presenter from the dependency container.
    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PpobPresenter.class), this.$qualifier, this.$parameters);
    }
}
