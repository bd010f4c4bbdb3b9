/*
 * Holds typed references to the views of the notification detail layout so callers can reach them
 * without repeated lookups. A caller can use one of the inflate overloads, which inflate the
 * layout and pass the new root to bind. A caller can also pass an already-inflated root straight
 * to bind. bind looks up each required child by id in a fixed order and builds a nested
 * ToolbarBinding for the toolbar container. It throws as soon as one child is absent, so a
 * returned binding has every field set.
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

public final class NotificationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOneOptionNotif;

  @NonNull
  public final Button btnOptionOneNotif;

  @NonNull
  public final Button btnOptionTwoNotif;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBtnNotif;

  @NonNull
  public final LinearLayout llTwoOptionNotif;

  /**
   * Nested binding built by ToolbarBinding.bind on the toolbar_container view. Its own children,
   * toolbar_debug and toolbar_logo, must also exist under that view, or bind fails from inside the
   * nested call.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvResponseNotif;

  @NonNull
  public final TextView tvTitle;

  private NotificationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOneOptionNotif, @NonNull Button btnOptionOneNotif,
      @NonNull Button btnOptionTwoNotif, @NonNull ImageView ivImage,
      @NonNull LinearLayout llBtnNotif, @NonNull LinearLayout llTwoOptionNotif,
      @NonNull ToolbarBinding toolbarContainer, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvResponseNotif, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnOneOptionNotif = btnOneOptionNotif;
    this.btnOptionOneNotif = btnOptionOneNotif;
    this.btnOptionTwoNotif = btnOptionTwoNotif;
    this.ivImage = ivImage;
    this.llBtnNotif = llBtnNotif;
    this.llTwoOptionNotif = llTwoOptionNotif;
    this.toolbarContainer = toolbarContainer;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvResponseNotif = tvResponseNotif;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
    // the parent rather than the new view when it attaches. Adding the view by hand keeps root
    // pointing at the inflated layout while still taking layout params from parent. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.notification_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id and breaks out of this labeled block on the first
    // null, so the code after the block knows which view was missing. The return inside the block
    // is reached only when every lookup succeeds.
    missingId: {
      id = R.id.btn_one_option_notif;
      Button btnOneOptionNotif = (Button) rootView.findViewById(id);
      if (btnOneOptionNotif == null) {
        break missingId;
      }

      id = R.id.btn_option_one_notif;
      Button btnOptionOneNotif = (Button) rootView.findViewById(id);
      if (btnOptionOneNotif == null) {
        break missingId;
      }

      id = R.id.btn_option_two_notif;
      Button btnOptionTwoNotif = (Button) rootView.findViewById(id);
      if (btnOptionTwoNotif == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_btn_notif;
      LinearLayout llBtnNotif = (LinearLayout) rootView.findViewById(id);
      if (llBtnNotif == null) {
        break missingId;
      }

      id = R.id.ll_two_option_notif;
      LinearLayout llTwoOptionNotif = (LinearLayout) rootView.findViewById(id);
      if (llTwoOptionNotif == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Binding the toolbar here means a missing child inside the toolbar throws from
      // ToolbarBinding.bind with that child's id, not with toolbar_container's id.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_response_notif;
      TextView tvResponseNotif = (TextView) rootView.findViewById(id);
      if (tvResponseNotif == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The view with id view is only checked for presence. It is passed to the constructor but no
      // field keeps it, yet removing it from the layout still makes bind throw.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a root of another type throws
      // ClassCastException even if all children exist.
      return new NotificationDetailBinding((LinearLayout) rootView, btnOneOptionNotif,
          btnOptionOneNotif, btnOptionTwoNotif, ivImage, llBtnNotif, llTwoOptionNotif,
          binding_toolbarContainer, tvContent, tvDate, tvResponseNotif, tvTitle, view);
    }
    // Turns the last id tried into its resource name. For example, if tvDate is absent, the block
    // was left with id equal to R.id.tvDate, and the message ends with the package:id/tvDate form
    // of that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
