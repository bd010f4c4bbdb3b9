package com.norlanex.core.call;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Each call to invoke() looks up CallPresenter by its class with the stored qualifier and parameters.
 * No presenter is cached here.
 */
public final class CallPresenterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks $this_inject;
    final kotlin.jvm.functions.Function0 $parameters;
    final org.koin.core.qualifier.Qualifier $qualifier;

    public CallPresenterFactory(ComponentCallbacks $receiver, org.koin.core.qualifier.Qualifier $qualifier, kotlin.jvm.functions.Function0 $parameters) {
        super(0);
        this.$this_inject = $receiver;
        this.$qualifier = $qualifier;
        this.$parameters = $parameters;
    }

    @Override
    public final Object invoke() {
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin($this_inject)
                .getScopeRegistry()
                .getRootScope()
                .get(Reflection.getOrCreateKotlinClass(CallPresenter.class), $qualifier, $parameters);
    }
}
