/*
 * Kotlin Function0 that resolves CallPresenter from the Koin root scope, reached through the
 * captured ComponentCallbacks. Koin's definition for CallPresenter, not this class, decides
 * whether each call gets a new presenter or a shared one.
 */
package com.norlanex.core.call;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * This does the same lookup as CallPresenterFactory. Every invoke() call resolves CallPresenter again
 * with the stored qualifier and parameters.
 */
public final class CallPresenterLazyFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks $this_inject;
    final kotlin.jvm.functions.Function0 $parameters;
    final org.koin.core.qualifier.Qualifier $qualifier;

    public CallPresenterLazyFactory(ComponentCallbacks $receiver, org.koin.core.qualifier.Qualifier $qualifier, kotlin.jvm.functions.Function0 $parameters) {
        // Arity 0 matches the no-argument invoke of Function0.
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
