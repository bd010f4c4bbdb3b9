/*
 * Function with no arguments that, when invoked, fetches a CheckoutTabPresenter from the Koin
 * container of the given component, using the stored qualifier and parameter supplier. Nothing is
 * resolved at construction, so a lookup happens each time invoke runs.
 */
package com.norlanex.core.checkout_tab;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PresenterLazy extends Lambda implements Function0 {
    final ComponentCallbacks owner;
    final org.koin.core.qualifier.Qualifier qualifier;
    final Function0 parameters;

    public PresenterLazy(ComponentCallbacks owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    // Resolves the presenter from the dependency container of the owning component.
    @Override
    public final Object invoke() {
        ComponentCallbacks owner = this.owner;
        org.koin.core.qualifier.Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Looks in the root scope only; the qualifier and the parameters are passed through
        // unchanged.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CheckoutTabPresenter.class), qualifier, parameters);
    }
}
