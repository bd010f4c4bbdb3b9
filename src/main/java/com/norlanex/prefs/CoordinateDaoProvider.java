package com.norlanex.prefs;

import com.norlanex.data.local.room.GpsEntityDao;

import j.f0.c.a_2;

import n.b.c.f.b;

public final class CoordinateDaoProvider extends j.f0.d.n_2 implements a_2 {

    final b scope;
    final n.b.c.n.a_2 qualifier;
    final a_2 parameters;

    public CoordinateDaoProvider(b scope, n.b.c.n.a_2 qualifier, a_2 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * Resolves GpsEntityDao from the scope with the stored qualifier and parameters.
     * CoordinateRepository passes null for both.
     */
    @Override
    public final Object b() {
        return this.scope.a().c().i().g(j.f0.d.x.b(GpsEntityDao.class), qualifier, parameters);
    }
}
