package com.norlanex.core.evaluation;

import androidx.activity.ComponentActivity;

/**
 * Resolves EvaluationViewModel for the activity. The qualifier, parameters, store owner and extras
 * producer are forwarded unchanged on each b() call.
 */
public final class ViewModelLazy extends kotlin.jvm.internal.Lambda implements j.f0.c.a_2 {
    final ComponentActivity activity;
    final org.koin.core.qualifier.Qualifier qualifier;
    final j.f0.c.a_2 parameters;
    final j.f0.c.a_2 storeOwner;
    final j.f0.c.a_2 extrasProducer;

    public ViewModelLazy(ComponentActivity componentActivity, org.koin.core.qualifier.Qualifier qualifier, j.f0.c.a_2 parameters, j.f0.c.a_2 storeOwner, j.f0.c.a_2 extrasProducer) {
        super(0);
        this.activity = componentActivity;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.storeOwner = storeOwner;
        this.extrasProducer = extrasProducer;
    }

    @Override
    public final androidx.lifecycle.ViewModel b() {
        return org.koin.androidx.viewmodel.ext.android.ActivityExtKt.getViewModel(this.activity, this.qualifier, this.parameters, this.storeOwner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EvaluationViewModel.class), this.extrasProducer);
    }
}
