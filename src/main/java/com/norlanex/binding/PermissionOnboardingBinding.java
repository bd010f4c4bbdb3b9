/*
 * Binds the permission onboarding item layout, a LinearLayout with a request button, an
 * illustration and two texts. inflate builds the view from item_permission_onboarding_viewholder
 * and hands it to bind. bind requires all four children by id and throws, naming the first one
 * absent. Every child found is kept in a public final field.
 */
package com.norlanex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlanex.R;

public final class PermissionOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequestPermission;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private PermissionOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRequestPermission, @NonNull ImageView ivIllustration,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRequestPermission = btnRequestPermission;
    this.ivIllustration = ivIllustration;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item itself. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_permission_onboarding_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups share the id variable, so a null result breaks here with id naming that view. The
    // return is reached only after all four lookups succeed.
    missingId: {
      id = R.id.btn_request_permission;
      Button btnRequestPermission = (Button) rootView.findViewById(id);
      if (btnRequestPermission == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = (ImageView) rootView.findViewById(id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other root type fails this cast.
      return new PermissionOnboardingBinding((LinearLayout) rootView, btnRequestPermission,
          ivIllustration, tvDescription, tvTitle);
    }
    // For example, with tv_description absent, btn_request_permission and iv_illustration pass, id
    // becomes R.id.tv_description, and its name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
