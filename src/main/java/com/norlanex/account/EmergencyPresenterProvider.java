/*
 * Deferred Koin lookup of EmergencyPresenter for an Android component. Construction only captures
 * the component, the qualifier and the parameter supplier, and the presenter is not resolved until
 * invoke runs.
 */
package com.norlanex.account;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Each invoke() call looks up EmergencyPresenter through the container reached from the held
 * ComponentCallbacks. The stored qualifier and parameters are passed unchanged.
 */
public final class EmergencyPresenterProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks $this_inject;
    final org.koin.core.qualifier.Qualifier $qualifier;
    final kotlin.jvm.functions.Function0 $parameters;

    public EmergencyPresenterProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        // Arity zero matches Function0, whose invoke takes no arguments.
        super(0);
        this.$this_inject = componentCallbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        // Because the lookup waits until this call, Koin must be running by the first invoke. Each
        // call asks the root scope again, and the presenter is returned as Object.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EmergencyPresenter.class), this.$qualifier, this.$parameters);
    }
}
