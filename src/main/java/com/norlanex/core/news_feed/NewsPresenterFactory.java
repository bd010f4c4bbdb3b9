/*
 * Creates the NewsPresenter on demand. Each invoke asks the root scope of the Koin instance
 * reached through the given callbacks for a NewsPresenter, passing on the qualifier and parameter
 * supplier given at construction.
 */
package com.norlanex.core.news_feed;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class NewsPresenterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentCallbacks callbacks;
    final kotlin.jvm.functions.Function0 parameters;
    final org.koin.core.qualifier.Qualifier qualifier;

    public NewsPresenterFactory(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final NewsPresenter invoke() {
        // Resolves by Kotlin class, so the definition registered for NewsPresenter decides which
        // constructor arguments are supplied.
        return (NewsPresenter) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.callbacks)
                .getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(NewsPresenter.class), this.qualifier, this.parameters);
    }
}
