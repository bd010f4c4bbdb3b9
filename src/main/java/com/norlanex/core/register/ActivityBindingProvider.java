/*
 * Supplies the screen's view binding lazily: each invoke call takes the held activity's layout
 * inflater and inflates a new RegisterBinding from it, so every call produces a fresh binding.
 */
package com.norlanex.core.register;

import android.view.LayoutInflater;

import com.norlanex.binding.RegisterBinding;

public final class ActivityBindingProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final androidx.appcompat.app.AppCompatActivity activity;

    public ActivityBindingProvider(androidx.appcompat.app.AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final androidx.viewbinding.ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        return RegisterBinding.inflate(layoutInflater);
    }
}
