package com.norlanex.core.next_campaign;

import android.content.ComponentCallbacks;

import j.f0.d.x;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves NextCampaignPresenter for the given component from the injection container. The lazy
 * calls invoke only once; the qualifier here is null.
 */
public final class ServiceResolver extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Function0 parameters;
    final n.b.c.n.a_2 qualifier;

    public ServiceResolver(ComponentCallbacks componentCallbacks, n.b.c.n.a_2 qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = callbacks;
        return n.b.a.b.a.a_2.a(componentCallbacks).c().i().g(x.b(NextCampaignPresenter.class), qualifier, parameters);
    }
}
