/*
 * Serves as the initializer of the activity's lazy presenter delegate, so under SYNCHRONIZED mode
 * it runs once, on the first read. It gets the Koin instance from the given ComponentCallbacks and
 * asks the root scope for AssetsPresenter with the given qualifier and parameter supplier.
 */
package com.norlanex.core.assets;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the {@link AssetsPresenter} from Koin's root scope.
 */
public final class KoinResolver extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public KoinResolver(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // Koin's get takes a KClass, so the Java class is converted through Reflection.
        return ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(AssetsPresenter.class), qualifier, parameters);
    }
}
