/*
 * Looks up a CheckoutTabPresenter in the Koin root scope when invoked. It reaches Koin through the
 * captured ComponentCallbacks and forwards the captured qualifier and parameters function to the
 * root scope's get without changing them.
 */
package com.norlanex.core.notif_mart;

import android.content.ComponentCallbacks;

import com.norlanex.core.checkout_tab.CheckoutTabPresenter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MartCheckoutProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks $this_inject;
    /**
     * Only passed on to Koin as the supplier of definition parameters; it is not invoked here.
     */
    final kotlin.jvm.functions.Function0 $parameters;
    final org.koin.core.qualifier.Qualifier $qualifier;

    public MartCheckoutProvider(final ComponentCallbacks $receiver, final org.koin.core.qualifier.Qualifier $qualifier, final kotlin.jvm.functions.Function0 $parameters) {
        super(0);
        this.$this_inject = $receiver;
        this.$qualifier = $qualifier;
        this.$parameters = $parameters;
    }

    /**
     * Returns Object, so the caller has to cast the looked-up value to CheckoutTabPresenter.
     */
    @Override
    public final Object invoke() {
        final ComponentCallbacks $receiver = this.$this_inject;
        final org.koin.core.qualifier.Qualifier qualifier = this.$qualifier;
        final kotlin.jvm.functions.Function0 parameters = this.$parameters;
        // Each call to invoke() does a new lookup with the values captured at construction; nothing is
        // cached.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin($receiver).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CheckoutTabPresenter.class), qualifier, parameters);
    }
}
