/*
 * Binds an already-inflated notification list screen. bind takes a LinearLayout root, requires
 * five child views by id, and keeps three of them: the RecyclerView, the empty-state layout and
 * the delete-all text. There is no inflate helper here, so the caller inflates the layout and
 * passes the root in.
 */
package com.norlanex.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norlanex.R;

public final class NotificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationNull;

  @NonNull
  public final RecyclerView rvNotif;

  @NonNull
  public final TextView tvDeleteAll;

  /**
   * layoutContent and textView1 are required by bind but not kept.
   */
  private NotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout notificationNull,
      @NonNull RecyclerView rvNotif, @NonNull TextView textView1, @NonNull TextView tvDeleteAll) {
    this.rootView = rootView;
    this.notificationNull = notificationNull;
    this.rvNotif = rvNotif;
    this.tvDeleteAll = tvDeleteAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order layoutContent, notification_null, rvNotif, textView1, tv_delete_all.
    // The first null breaks out with id still set to that view's id.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = (LinearLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.notification_null;
      LinearLayout notificationNull = (LinearLayout) rootView.findViewById(id);
      if (notificationNull == null) {
        break missingId;
      }

      id = R.id.rvNotif;
      RecyclerView rvNotif = (RecyclerView) rootView.findViewById(id);
      if (rvNotif == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_delete_all;
      TextView tvDeleteAll = (TextView) rootView.findViewById(id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      // Needs all five views, including the two the constructor drops. The root must also be a
      // LinearLayout, otherwise the cast throws ClassCastException.
      return new NotificationListBinding((LinearLayout) rootView, layoutContent, notificationNull,
          rvNotif, textView1, tvDeleteAll);
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
