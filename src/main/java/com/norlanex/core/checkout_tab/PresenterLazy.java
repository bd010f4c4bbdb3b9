package com.norlanex.core.checkout_tab;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Deferred lookup of CheckoutTabPresenter. The arguments are kept so that resolution happens only
 * when invoke is called.
 */
public final class PresenterLazy extends Lambda implements Function0 {
    final ComponentCallbacks owner;
    final n.b.c.n.a_2 qualifier;
    final Function0 parameters;

    public PresenterLazy(ComponentCallbacks owner, n.b.c.n.a_2 qualifier, Function0 parameters) {
        // Arity 0, as required by Function0.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    // Resolves the presenter from the dependency container of the owning component.
    @Override
    public final Object invoke() {
        ComponentCallbacks owner = this.owner;
        n.b.c.n.a_2 qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Looks up CheckoutTabPresenter with the stored qualifier and parameters.
        return n.b.a.b.a.a_2.a(owner).c().i().g(Reflection.b(CheckoutTabPresenter.class), qualifier, parameters);
    }
}
