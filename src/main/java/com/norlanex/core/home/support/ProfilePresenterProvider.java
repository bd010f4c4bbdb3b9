/*
 * Deferred Koin lookup of AuthPresenter for an Android component. Construction only captures the
 * component, the qualifier and the parameter supplier, and nothing is resolved until invoke runs.
 */
package com.norlanex.core.home.support;

import android.content.ComponentCallbacks;

/**
 * Each invoke() call resolves AuthPresenter through the container reached from the held
 * ComponentCallbacks. The stored qualifier and parameters are passed unchanged.
 */
public final class ProfilePresenterProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks $this_inject;
    final org.koin.core.qualifier.Qualifier $qualifier;
    final kotlin.jvm.functions.Function0 $parameters;

    public ProfilePresenterProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        // Arity zero matches Function0, whose invoke takes no arguments.
        super(0);
        this.$this_inject = componentCallbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        // Every call asks the root scope again, so whether the same instance comes back depends on
        // how AuthPresenter is declared in the Koin module.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthPresenter.class), this.$qualifier, this.$parameters);
    }
}
