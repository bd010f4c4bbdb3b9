package com.norlanex.core.profile.papers;

import android.content.ComponentCallbacks;

import com.norlanex.core.profile.ProfilePresenter;

import j.f0.d.n_2;
import j.f0.d.x;

// Resolves the ProfilePresenter lazily from the dependency container
public final class PapersPresenterFactory extends n_2 implements j.f0.c.a_2 {
    /**
     * These are captured once and passed unchanged to every resolution.
     */
    final ComponentCallbacks callbacks;
    final n.b.c.n.a_2 qualifier;
    final j.f0.c.a_2 parameters;

    public PapersPresenterFactory(ComponentCallbacks callbacks, n.b.c.n.a_2 qualifier, j.f0.c.a_2 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object b() {
        ComponentCallbacks callbacks = this.callbacks;
        n.b.c.n.a_2 qualifier = this.qualifier;
        j.f0.c.a_2 parameters = this.parameters;
        return n.b.a.b.a.a_2.a(callbacks).c().i().g(x.b(ProfilePresenter.class), qualifier, parameters);
    }
}
