/*
 * Function object handed to the activity's synchronized Lazy: invoke fetches a ScanQrPresenter
 * from the Koin root scope of the stored component, with the stored qualifier and parameters
 * supplier.
 */
package com.norlanex.core.mart_scanqrcode;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the ScanQrPresenter from Koin on first access.
public final class ScanPresenterLazy extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * The component is the scanner activity, and the parameters supplier yields that activity, as
     * built in its constructor.
     */
    final ComponentCallbacks $this_viewModel;
    final org.koin.core.qualifier.Qualifier $qualifier;
    final kotlin.jvm.functions.Function0 $parameters;

    public ScanPresenterLazy(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        // Arity 0 matches Function0.
        super(0);
        this.$this_viewModel = callbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.$this_viewModel;
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ScanQrPresenter.class), this.$qualifier, this.$parameters);
    }
}
