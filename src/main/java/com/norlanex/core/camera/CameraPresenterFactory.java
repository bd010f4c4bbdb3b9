/*
 * Function0 that resolves CameraPresenter from the Koin root scope, reached through the captured
 * ComponentCallbacks. The receiver, qualifier and parameter supplier are fixed at construction and
 * handed to Koin on every invoke. Koin's definition for CameraPresenter decides whether callers
 * share one instance.
 */
package com.norlanex.core.camera;

import android.content.ComponentCallbacks;

/**
 * Each invoke() call looks up CameraPresenter by class with the stored qualifier and parameters.
 * Nothing is cached.
 */
public final class CameraPresenterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks $this_inject;
    final kotlin.jvm.functions.Function0 $parameters;
    final org.koin.core.qualifier.Qualifier $qualifier;

    public CameraPresenterFactory(ComponentCallbacks $receiver, org.koin.core.qualifier.Qualifier $qualifier, kotlin.jvm.functions.Function0 $parameters) {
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
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CameraPresenter.class), $qualifier, $parameters);
    }
}
