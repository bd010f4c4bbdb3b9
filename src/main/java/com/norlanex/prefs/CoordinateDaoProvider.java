package com.norlanex.prefs;

import com.norlanex.data.local.room.GpsEntityDao;

import j.f0.c.a_2;

import org.koin.core.component.KoinComponent;

public final class CoordinateDaoProvider extends kotlin.jvm.internal.Lambda implements a_2 {

    final KoinComponent scope;
    final org.koin.core.qualifier.Qualifier qualifier;
    final a_2 parameters;

    public CoordinateDaoProvider(KoinComponent scope, org.koin.core.qualifier.Qualifier qualifier, a_2 parameters) {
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
        return this.scope.getKoin().getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GpsEntityDao.class), qualifier, parameters);
    }
}
