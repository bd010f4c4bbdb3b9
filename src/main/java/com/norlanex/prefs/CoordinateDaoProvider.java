/*
 * Wraps a Koin lookup as a no-argument Kotlin function: invoke() resolves a GpsEntityDao from the
 * root scope of the given component's Koin, passing the stored qualifier and parameters.
 * CoordinateRepository builds one with null qualifier and parameters and hands it to a lazy.
 */
package com.norlanex.prefs;

import com.norlanex.data.local.room.GpsEntityDao;

import kotlin.jvm.functions.Function0;

import org.koin.core.component.KoinComponent;

public final class CoordinateDaoProvider extends kotlin.jvm.internal.Lambda implements Function0 {

    final KoinComponent scope;
    final org.koin.core.qualifier.Qualifier qualifier;
    final Function0 parameters;

    public CoordinateDaoProvider(KoinComponent scope, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches the Function0 contract that invoke() fulfils.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return this.scope.getKoin().getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GpsEntityDao.class), qualifier, parameters);
    }
}
