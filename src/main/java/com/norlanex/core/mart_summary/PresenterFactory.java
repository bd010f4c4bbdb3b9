/*
 * Produces the SummaryPresenter for the activity's lazy field. The component, qualifier and
 * parameter supplier given at construction are used on each invoke to fetch the presenter from
 * Koin's root scope.
 */
package com.norlanex.core.mart_summary;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PresenterFactory extends Lambda<SummaryPresenter> implements kotlin.jvm.functions.Function0<SummaryPresenter> {
    final org.koin.core.qualifier.Qualifier qualifier;
    final kotlin.jvm.functions.Function0 parameters;

    final ComponentCallbacks callbacks;

    public PresenterFactory(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final SummaryPresenter invoke() {
        // Looks up SummaryPresenter by its Kotlin class and passes the qualifier and parameter
        // supplier through unchanged.
        return (SummaryPresenter) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.callbacks)
                .getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(SummaryPresenter.class), this.qualifier, this.parameters);
    }
}
