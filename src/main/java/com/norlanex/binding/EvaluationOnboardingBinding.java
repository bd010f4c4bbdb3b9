/*
 * Binds the evaluation onboarding screen, exposing its continue button, image, title and
 * description texts and the included toolbar as fields. A caller either calls inflate, which
 * builds activity_evaluation_onboarding and then calls bind, or calls bind on an existing view.
 * bind checks each required id in turn and either returns the binding or throws an exception
 * naming the first one it cannot find.
 */
package com.norlanex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norlanex.R;

public final class EvaluationOnboardingBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot, and the same view that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivEvalOnboarding;

  /**
   * Holds a nested binding for the included toolbar, built from the view found under l_toolbar.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private EvaluationOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivEvalOnboarding,
      @NonNull ToolbarTitleBinding toolbar, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivEvalOnboarding = ivEvalOnboarding;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params while returning
    // the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_evaluation_onboarding, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, because addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationOnboardingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order sets which id is reported: if both iv_eval_onboarding and tv_title are missing,
      // the message names iv_eval_onboarding.
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_eval_onboarding;
      ImageView ivEvalOnboarding = rootView.findViewById(id);
      if (ivEvalOnboarding == null) {
        break missingId;
      }

      id = R.id.l_toolbar;
      View lToolbar = rootView.findViewById(id);
      if (lToolbar == null) {
        break missingId;
      }
      // The field stores the binding that ToolbarTitleBinding.bind returns, not the raw View.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(lToolbar);

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups have succeeded.
      return new EvaluationOnboardingBinding((ConstraintLayout) rootView, btnContinue,
          ivEvalOnboarding, binding_toolbar, tvDescription, tvTitle);
    }
    // Converts the numeric id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
