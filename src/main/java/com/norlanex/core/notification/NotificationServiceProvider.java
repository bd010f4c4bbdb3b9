/*
 * Resolves the NotificationPresenter from the Koin root scope when invoked. It reaches Koin
 * through the captured ComponentCallbacks and passes the captured qualifier and parameters
 * function on unchanged.
 */
package com.norlanex.core.notification;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;

public final class NotificationServiceProvider extends kotlin.jvm.internal.Lambda<NotificationPresenter> implements kotlin.jvm.functions.Function0<NotificationPresenter> {
    final ComponentCallbacks $this_inject;
    /**
     * Given to Koin as the source of definition parameters; this class never calls it.
     */
    final kotlin.jvm.functions.Function0 $parameters;
    final org.koin.core.qualifier.Qualifier $qualifier;

    public NotificationServiceProvider(final ComponentCallbacks $receiver, final org.koin.core.qualifier.Qualifier $qualifier, final kotlin.jvm.functions.Function0 $parameters) {
        super(0);
        this.$this_inject = $receiver;
        this.$qualifier = $qualifier;
        this.$parameters = $parameters;
    }

    /**
     * The cast assumes the Koin definition for NotificationPresenter yields that type; any other
     * type throws ClassCastException here.
     */
    @Override
    public final NotificationPresenter invoke() {
        final ComponentCallbacks $receiver = this.$this_inject;
        final org.koin.core.qualifier.Qualifier qualifier = this.$qualifier;
        final kotlin.jvm.functions.Function0 parameters = this.$parameters;
        // Each call to invoke() does a fresh lookup with the values captured at construction; nothing
        // is held here.
        return (NotificationPresenter) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin($receiver).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NotificationPresenter.class), qualifier, parameters);
    }
}
