package com.norlanex.core.news_feed;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the NewsPresenter by class, using the callbacks, qualifier and parameters given at
 * construction.
 */
public final class NewsPresenterFactory extends Lambda implements j.f0.c.a_2 {
    final ComponentCallbacks callbacks;
    final j.f0.c.a_2 parameters;
    final org.koin.core.qualifier.Qualifier qualifier;

    public NewsPresenterFactory(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, j.f0.c.a_2 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final NewsPresenter b() {
        return (NewsPresenter) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.callbacks)
                .getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(NewsPresenter.class), this.qualifier, this.parameters);
    }
}
