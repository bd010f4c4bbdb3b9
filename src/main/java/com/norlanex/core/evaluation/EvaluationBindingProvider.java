/*
 * Captures an AppCompatActivity so the reporting-success binding can be inflated when a Function0
 * caller asks for it, instead of when this provider is constructed.
 */
package com.norlanex.core.evaluation;

import android.view.LayoutInflater;

import com.norlanex.binding.ReportingSuccessBinding;

/**
 * invoke() inflates a new ReportingSuccessBinding with the activity's LayoutInflater on each call.
 */
public final class EvaluationBindingProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final androidx.appcompat.app.AppCompatActivity activity;

    public EvaluationBindingProvider(androidx.appcompat.app.AppCompatActivity activity) {
        // Arity zero matches Function0's no-argument invoke().
        super(0);
        this.activity = activity;
    }

    @Override
    public final androidx.viewbinding.ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        return ReportingSuccessBinding.inflate(layoutInflater);
    }
}
