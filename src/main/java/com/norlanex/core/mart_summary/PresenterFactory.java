package com.norlanex.core.mart_summary;

import android.content.ComponentCallbacks;

import j.f0.d.n_2;
import j.f0.d.x;

/**
 * Supplies the SummaryPresenter by class, using the callbacks, qualifier and parameters given at
 * construction.
 */
public final class PresenterFactory extends n_2 implements j.f0.c.a_2<SummaryPresenter> {
    final n.b.c.n.a_2 qualifier;
    final j.f0.c.a_2 parameters;

    final ComponentCallbacks callbacks;

    public PresenterFactory(ComponentCallbacks callbacks, n.b.c.n.a_2 qualifier, j.f0.c.a_2 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final SummaryPresenter b() {
        return n.b.a.b.a.a_2.a(this.callbacks)
                .c().i()
                .g(x.b(SummaryPresenter.class), this.qualifier, this.parameters);
    }
}
