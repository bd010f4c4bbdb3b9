/*
 * Defers creation of a Koin ViewModelOwner until invoke() is called, so a lazy view-model lookup
 * gets its owner from the captured activity at that moment rather than when this object is built.
 */
package com.norlanex.core.evaluation;

import androidx.activity.ComponentActivity;

/**
 * Builds the ViewModelOwner value from the activity, which is passed as both arguments.
 */
public final class ActivityKoinLazy extends kotlin.jvm.internal.Lambda<org.koin.androidx.viewmodel.ViewModelOwner> implements kotlin.jvm.functions.Function0<org.koin.androidx.viewmodel.ViewModelOwner> {
    final ComponentActivity activity;

    public ActivityKoinLazy(ComponentActivity componentActivity) {
        // The arity passed to Lambda is zero to match Function0's no-argument invoke().
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final org.koin.androidx.viewmodel.ViewModelOwner invoke() {
        org.koin.androidx.viewmodel.ViewModelOwner.Companion companion = org.koin.androidx.viewmodel.ViewModelOwner.Companion;
        ComponentActivity activity = this.activity;
        return companion.from(activity, activity);
    }
}
