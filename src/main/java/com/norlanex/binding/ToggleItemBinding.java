/*
 * Binds a ConstraintLayout row with a toggle image and a title. bind finds iv_toggle, then
 * tv_title, by id, throws naming the first missing one, and keeps both in public fields.
 */
package com.norlanex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norlanex.R;

public final class ToggleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final TextView tvTitle;

  private ToggleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivToggle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivToggle = ivToggle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleItemBinding bind(@NonNull View rootView) {
    int id;
    // If iv_toggle is absent, id still equals R.id.iv_toggle when the block is left. The message
    // then reports that view even if tv_title is also missing.
    missingId: {
      id = R.id.iv_toggle;
      ImageView ivToggle = (ImageView) rootView.findViewById(id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both views exist, and the root must be a ConstraintLayout for this cast.
      return new ToggleItemBinding((ConstraintLayout) rootView, ivToggle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
