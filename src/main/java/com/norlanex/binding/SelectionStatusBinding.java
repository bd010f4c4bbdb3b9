/*
 * Binds a GridLayout root holding three status LinearLayouts: rejected, removal and selected. bind
 * requires all three by id, but only layoutRemoval is kept as a field. A missing child ends
 * binding with a NullPointerException naming its id.
 */
package com.norlanex.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.norlanex.R;

public final class SelectionStatusBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final LinearLayout layoutRemoval;

  private SelectionStatusBinding(@NonNull GridLayout rootView,
      @NonNull LinearLayout layoutRejected, @NonNull LinearLayout layoutRemoval,
      @NonNull LinearLayout layoutSelected) {
    this.rootView = rootView;
    this.layoutRemoval = layoutRemoval;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionStatusBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order rejected, removal, selected. The first null breaks out with id set
    // to that view, so the throw below names it.
    missingId: {
      id = R.id.layout_rejected;
      LinearLayout layoutRejected = (LinearLayout) rootView.findViewById(id);
      if (layoutRejected == null) {
        break missingId;
      }

      id = R.id.layout_removal;
      LinearLayout layoutRemoval = (LinearLayout) rootView.findViewById(id);
      if (layoutRemoval == null) {
        break missingId;
      }

      id = R.id.layout_selected;
      LinearLayout layoutSelected = (LinearLayout) rootView.findViewById(id);
      if (layoutSelected == null) {
        break missingId;
      }

      // The root is cast to GridLayout, so a root of another type throws ClassCastException after
      // the children have been found.
      return new SelectionStatusBinding((GridLayout) rootView, layoutRejected, layoutRemoval,
          layoutSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
