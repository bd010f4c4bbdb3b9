/*
 * Deferred factory for the onboarding screen's view binding, inflated with the activity's layout
 * inflater. Each invoke inflates a new binding, so any caching is left to the caller.
 */
package com.norlanex.core.evaluation;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.norlanex.binding.EvaluationOnboardingBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewBindingLazy extends Lambda implements Function0 {

  final AppCompatActivity activity;

  public ViewBindingLazy(AppCompatActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final ViewBinding invoke() {
    LayoutInflater layoutInflater = activity.getLayoutInflater();
    // Inflated without a parent, so the caller must set its root as the content view.
    return EvaluationOnboardingBinding.inflate(layoutInflater);
  }
}
