package com.norlanex.core.profile;

import android.content.ComponentCallbacks;

import j.f0.d.n_2;
import j.f0.d.x;

public final class ProfileServiceProvider extends n_2 implements j.f0.c.a_2 {
    final ComponentCallbacks callbacks;
    final j.f0.c.a_2 parameters;
    final n.b.c.n.a_2 qualifier;

    public ProfileServiceProvider(ComponentCallbacks componentCallbacks, n.b.c.n.a_2 qualifier, j.f0.c.a_2 parameters) {
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
        super(0);
    }

    /**
     * Resolves a ProfilePresenterV1 from the callbacks' container on each b call, using the stored
     * qualifier and parameters.
     */
    @Override
    public final Object b() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return n.b.a.b.a.a_2.a(componentCallbacks).c().i().g(x.b(ProfilePresenterV1.class), this.qualifier, this.parameters);
    }
}
