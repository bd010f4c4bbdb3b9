/*
 * Supplies the activity's synchronized lazy presenter. When invoked, it reaches the Koin container
 * through the owning component and asks the root scope for a WebViewPresenter. It passes the
 * optional qualifier and the parameter supplier, which yields the activity as the presenter's
 * view.
 */
package com.norlanex.core.webview;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

// Resolves the presenter from Koin the first time the lazy value is read
public final class WebViewKoinLazy extends Lambda implements Function0 {
    final ComponentCallbacks owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public WebViewKoinLazy(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Reflection converts the Java class into the Kotlin class that Koin uses to key its
        // definitions.
        return ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WebViewPresenter.class), qualifier, parameters);
    }
}
