/*
 * Binds the odometer evaluation screen, exposing its retake and submit buttons, the odometer
 * image, the input field with its layout, and the included toolbar. A caller either calls inflate,
 * which builds activity_evaluation_odometer and then calls bind, or calls bind on a view it
 * already holds. bind resolves six ids in a fixed order and then builds the binding. The first id
 * it cannot find stops the search, and an exception names that id.
 */
package com.norlanex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanex.R;

public final class OdometerEvaluationBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns, and the same view that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRetakePhoto;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etOdometer;

  @NonNull
  public final ImageView ivOdometer;

  /**
   * Holds a nested binding for the included toolbar rather than a View.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  /**
   * Found by its own id, separately from etOdometer; both must be present.
   */
  @NonNull
  public final TextInputLayout tilOdometer;

  private OdometerEvaluationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRetakePhoto, @NonNull Button btnSubmit,
      @NonNull TextInputEditText etOdometer, @NonNull ImageView ivOdometer,
      @NonNull ToolbarTitleBinding toolbar, @NonNull TextInputLayout tilOdometer) {
    this.rootView = rootView;
    this.btnRetakePhoto = btnRetakePhoto;
    this.btnSubmit = btnSubmit;
    this.etOdometer = etOdometer;
    this.ivOdometer = ivOdometer;
    this.toolbar = toolbar;
    this.tilOdometer = tilOdometer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdometerEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdometerEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while still
    // returning the layout's root for bind.
    View root = inflater.inflate(R.layout.activity_evaluation_odometer, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdometerEvaluationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // If both btn_retake_photo and til_odometer are missing, the message names btn_retake_photo,
      // because it is checked first.
      id = R.id.btn_retake_photo;
      Button btnRetakePhoto = rootView.findViewById(id);
      if (btnRetakePhoto == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_odometer;
      TextInputEditText etOdometer = rootView.findViewById(id);
      if (etOdometer == null) {
        break missingId;
      }

      id = R.id.iv_odometer;
      ImageView ivOdometer = rootView.findViewById(id);
      if (ivOdometer == null) {
        break missingId;
      }

      id = R.id.l_toolbar;
      View lToolbar = rootView.findViewById(id);
      if (lToolbar == null) {
        break missingId;
      }
      // The view found under l_toolbar goes to ToolbarTitleBinding.bind, and the returned binding
      // is what the field keeps.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(lToolbar);

      id = R.id.til_odometer;
      TextInputLayout tilOdometer = rootView.findViewById(id);
      if (tilOdometer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after
      // every lookup has passed.
      return new OdometerEvaluationBinding((RelativeLayout) rootView, btnRetakePhoto, btnSubmit,
          etOdometer, ivOdometer, binding_toolbar, tilOdometer);
    }
    // Converts the failing id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
