/*
 * Defers Koin view-model resolution until invoke(), so the activity's EvaluationViewModel is
 * looked up from the container only when a lazy holder asks for it, after the activity exists.
 */
package com.norlanex.core.evaluation;

import androidx.activity.ComponentActivity;

/**
 * Resolves EvaluationViewModel for the activity. The qualifier, parameters, store owner and extras
 * producer are forwarded unchanged on each invoke() call.
 */
public final class ViewModelLazy extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ComponentActivity activity;
    final org.koin.core.qualifier.Qualifier qualifier;
    final kotlin.jvm.functions.Function0 parameters;
    final kotlin.jvm.functions.Function0 storeOwner;
    final kotlin.jvm.functions.Function0 extrasProducer;

    public ViewModelLazy(ComponentActivity componentActivity, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters, kotlin.jvm.functions.Function0 storeOwner, kotlin.jvm.functions.Function0 extrasProducer) {
        // Arity zero matches Function0's no-argument invoke().
        super(0);
        this.activity = componentActivity;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.storeOwner = storeOwner;
        this.extrasProducer = extrasProducer;
    }

    @Override
    public final androidx.lifecycle.ViewModel invoke() {
        // The Koin lookup takes a Kotlin class rather than a Java Class, so EvaluationViewModel is
        // converted through Reflection before the call.
        return org.koin.androidx.viewmodel.ext.android.ActivityExtKt.getViewModel(this.activity, this.qualifier, this.parameters, this.storeOwner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EvaluationViewModel.class), this.extrasProducer);
    }
}
