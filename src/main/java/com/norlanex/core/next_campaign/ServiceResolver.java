/*
 * Function run by NextCampaignActivity's lazy to build its presenter. invoke gets the Koin
 * instance from the component callbacks, then resolves NextCampaignPresenter from the root scope
 * with the given qualifier and parameter function. It runs only when the lazy is first read.
 */
package com.norlanex.core.next_campaign;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceResolver extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Function0 parameters;
    final org.koin.core.qualifier.Qualifier qualifier;

    public ServiceResolver(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = callbacks;
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NextCampaignPresenter.class), qualifier, parameters);
    }
}
