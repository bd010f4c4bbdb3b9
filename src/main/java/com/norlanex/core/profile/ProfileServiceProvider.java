/*
 * A deferred Koin lookup for ProfilePresenterV1, packaged as a Function0: the constructor just
 * keeps the callbacks, qualifier and parameter supplier.
 */
package com.norlanex.core.profile;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProfileServiceProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks callbacks;
    final kotlin.jvm.functions.Function0 parameters;
    final org.koin.core.qualifier.Qualifier qualifier;

    public ProfileServiceProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        // Arity zero to match Function0; parameters is forwarded to Koin, not called here.
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * Resolves a ProfilePresenterV1 from the callbacks' container on each invoke call, using the stored
     * qualifier and parameters.
     */
    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        // The lookup goes to the root scope; a qualifier without a matching definition makes Koin
        // throw.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ProfilePresenterV1.class), this.qualifier, this.parameters);
    }
}
