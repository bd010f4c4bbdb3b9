/*
 * Binds a Toolbar root and its toolbar_title TextView. With a single required child, it checks
 * that child directly instead of using a labeled block. It throws a NullPointerException naming
 * toolbar_title when the title is absent.
 */
package com.norlanex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norlanex.R;

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Holds the same Toolbar as rootView, set from the same cast.
   */
  @NonNull
  public final Toolbar root;

  @NonNull
  public final TextView title;

  private ToolbarTitleBinding(@NonNull Toolbar rootView, @NonNull Toolbar root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    // A root that is not a Toolbar throws ClassCastException here, before the title lookup.
    Toolbar root = (Toolbar) rootView;

    TextView title = (TextView) rootView.findViewById(R.id.toolbar_title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toolbar_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToolbarTitleBinding((Toolbar) rootView, root, title);
  }
}
