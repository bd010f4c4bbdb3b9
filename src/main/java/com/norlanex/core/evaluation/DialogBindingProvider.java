/*
 * Captures an AppCompatActivity so the evaluation dialog binding can be inflated later, when a
 * Function0 caller asks for it, instead of when the provider is constructed.
 */
package com.norlanex.core.evaluation;

import android.view.LayoutInflater;

import com.norlanex.binding.EvaluationDialogBinding;

/**
 * invoke() inflates a new EvaluationDialogBinding with the activity's LayoutInflater on each call.
 */
public final class DialogBindingProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final androidx.appcompat.app.AppCompatActivity activity;

    public DialogBindingProvider(androidx.appcompat.app.AppCompatActivity activity) {
        // Arity zero matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final androidx.viewbinding.ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        return EvaluationDialogBinding.inflate(layoutInflater);
    }
}
