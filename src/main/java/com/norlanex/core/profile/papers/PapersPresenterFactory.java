/*
 * Function0 used to obtain a ProfilePresenter on demand: invoke gets the Koin instance from the
 * stored Android component, then requests the presenter class from the root scope with the stored
 * qualifier and parameters.
 */
package com.norlanex.core.profile.papers;

import android.content.ComponentCallbacks;

import com.norlanex.core.profile.ProfilePresenter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the ProfilePresenter lazily from the dependency container
public final class PapersPresenterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Source of the Koin instance; each invoke resolves through it again.
     */
    final ComponentCallbacks callbacks;
    final org.koin.core.qualifier.Qualifier qualifier;
    /**
     * Injection parameters, passed straight through to the root-scope lookup.
     */
    final kotlin.jvm.functions.Function0 parameters;

    public PapersPresenterFactory(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        // Arity 0 marks the function as taking no arguments.
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        org.koin.core.qualifier.Qualifier qualifier = this.qualifier;
        kotlin.jvm.functions.Function0 parameters = this.parameters;
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ProfilePresenter.class), qualifier, parameters);
    }
}
