/*
 * Binds the views of one notification list row, rooted at a FrameLayout, into final fields.
 * inflate creates the row from item_notification_list and delegates to bind. bind finds each
 * required child by id in turn and throws, naming the first one missing. The foreground
 * RelativeLayout is kept as a field, while the background one and ivIcon are only required to
 * exist.
 */
package com.norlanex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlanex.R;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNotificationStatus;

  @NonNull
  public final TextView notificationItemDate;

  @NonNull
  public final TextView notificationItemMessage;

  @NonNull
  public final TextView notificationItemTitle;

  /**
   * Exposed layer of the row. view_background is checked by bind but not stored, so callers reach
   * only the foreground.
   */
  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * ivIcon and viewBackground arrive here only because bind requires them, and the constructor
   * stores neither.
   */
  private NotificationItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNotificationStatus, @NonNull TextView notificationItemDate,
      @NonNull TextView notificationItemMessage, @NonNull TextView notificationItemTitle,
      @NonNull RelativeLayout viewBackground, @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.ivNotificationStatus = ivNotificationStatus;
    this.notificationItemDate = notificationItemDate;
    this.notificationItemMessage = notificationItemMessage;
    this.notificationItemTitle = notificationItemTitle;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but attaches by hand, so root stays the row view rather than
    // the parent that inflate would return when attaching. attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.item_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so breaking out on the first null leaves the
    // throw below with the missing view's id. Lookups run in the listed order, so only the first
    // absent view is reported.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_notification_status;
      ImageView ivNotificationStatus = (ImageView) rootView.findViewById(id);
      if (ivNotificationStatus == null) {
        break missingId;
      }

      id = R.id.notification_item_date;
      TextView notificationItemDate = (TextView) rootView.findViewById(id);
      if (notificationItemDate == null) {
        break missingId;
      }

      id = R.id.notification_item_message;
      TextView notificationItemMessage = (TextView) rootView.findViewById(id);
      if (notificationItemMessage == null) {
        break missingId;
      }

      id = R.id.notification_item_title;
      TextView notificationItemTitle = (TextView) rootView.findViewById(id);
      if (notificationItemTitle == null) {
        break missingId;
      }

      id = R.id.view_background;
      RelativeLayout viewBackground = (RelativeLayout) rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = (RelativeLayout) rootView.findViewById(id);
      if (viewForeground == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null, and the cast requires the root to be
      // a FrameLayout.
      return new NotificationItemBinding((FrameLayout) rootView, ivIcon, ivNotificationStatus,
          notificationItemDate, notificationItemMessage, notificationItemTitle, viewBackground,
          viewForeground);
    }
    // For example, if view_foreground alone is missing, every earlier lookup passes, id ends as
    // R.id.view_foreground, and its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
