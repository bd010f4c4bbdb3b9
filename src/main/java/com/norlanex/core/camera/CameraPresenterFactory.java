package com.norlanex.core.camera;

import android.content.ComponentCallbacks;

/**
 * Each b() call looks up CameraPresenter by class with the stored qualifier and parameters.
 * Nothing is cached.
 */
public final class CameraPresenterFactory extends j.f0.d.n_2 implements j.f0.c.a_2 {
    final ComponentCallbacks $this_inject;
    final j.f0.c.a_2 $parameters;
    final n.b.c.n.a_2 $qualifier;

    public CameraPresenterFactory(ComponentCallbacks $receiver, n.b.c.n.a_2 $qualifier, j.f0.c.a_2 $parameters) {
        super(0);
        this.$this_inject = $receiver;
        this.$qualifier = $qualifier;
        this.$parameters = $parameters;
    }

    @Override
    public final Object b() {
        return n.b.a.b.a.a_2.a($this_inject)
                .c()
                .i()
                .g(j.f0.d.x.b(CameraPresenter.class), $qualifier, $parameters);
    }
}
