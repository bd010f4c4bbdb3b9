/*
 * Binds a Toolbar root and its logo image, and requires a toolbar_debug TextView to exist without
 * keeping it. NotificationDetailBinding builds one of these for its toolbar container, so a
 * failure here surfaces from that binding's bind.
 */
package com.norlanex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norlanex.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same object as rootView, since both come from the one cast of the view passed to bind.
   */
  @NonNull
  public final Toolbar root;

  @NonNull
  public final ImageView logo;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar root,
      @NonNull TextView toolbarDebug, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.root = root;
    this.logo = logo;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-Toolbar root throws ClassCastException rather
      // than the missing-view NullPointerException.
      Toolbar root = (Toolbar) rootView;

      id = R.id.toolbar_debug;
      TextView toolbarDebug = (TextView) rootView.findViewById(id);
      if (toolbarDebug == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, root, toolbarDebug, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
