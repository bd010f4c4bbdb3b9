/*
 * Wraps a view that is itself a LinearLayout and looks up no children; bind casts it, and getRoot
 * returns it.
 */
package com.norlanex.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class LinearLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  private LinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LinearLayoutBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView; a non-LinearLayout view fails at the cast
    // with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    LinearLayout rootLayout = (LinearLayout) rootView;
    return new LinearLayoutBinding(rootLayout, rootLayout);
  }
}
