/*
 * Inflates the search screen's layout binding from the activity's LayoutInflater when invoked.
 * SearchActivity wraps it in a Lazy, so inflation happens once, on the first binding access in
 * onCreate, after the activity has been created.
 */
package com.norlanex.core.search;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.norlanex.binding.SearchBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewBindingInflater extends Lambda implements Function0 {
    final AppCompatActivity activity;

    public ViewBindingInflater(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        return SearchBinding.inflate(layoutInflater);
    }
}
