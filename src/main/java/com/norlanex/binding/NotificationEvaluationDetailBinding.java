/*
 * Binds the notification evaluation detail screen and exposes its action button, the included
 * toolbar, and the five text views for campaign detail, message and upload date. A caller either
 * calls inflate, which builds activity_notification_evaluation_detail and then calls bind, or
 * calls bind on an existing view. bind verifies a longer list of ids, including dividers, an image
 * and two detail containers, and then constructs the binding. The first id it cannot find ends the
 * search, and an exception names that id.
 */
package com.norlanex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norlanex.R;

public final class NotificationEvaluationDetailBinding implements ViewBinding {
  /**
   * The root of the layout, which is the same view bind received and getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * Holds a nested binding for the toolbar, built from the view under toolbar_container.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  @NonNull
  public final TextView tvCampaignDetail;

  @NonNull
  public final TextView tvCampaignDetailTitle;

  @NonNull
  public final TextView tvNotificationMessage;

  @NonNull
  public final TextView tvUploadDate;

  @NonNull
  public final TextView tvUploadDateTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private NotificationEvaluationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull View dividerBottom, @NonNull View dividerMid,
      @NonNull View dividerTop, @NonNull ImageView ivNotification,
      @NonNull RelativeLayout layoutDateDetail, @NonNull RelativeLayout layoutDescDetail,
      @NonNull ConstraintLayout main, @NonNull ToolbarTitleBinding toolbar,
      @NonNull TextView tvCampaignDetail, @NonNull TextView tvCampaignDetailTitle,
      @NonNull TextView tvNotificationMessage, @NonNull TextView tvUploadDate,
      @NonNull TextView tvUploadDateTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.toolbar = toolbar;
    this.tvCampaignDetail = tvCampaignDetail;
    this.tvCampaignDetailTitle = tvCampaignDetailTitle;
    this.tvNotificationMessage = tvNotificationMessage;
    this.tvUploadDate = tvUploadDate;
    this.tvUploadDateTitle = tvUploadDateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationEvaluationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationEvaluationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params while still
    // returning the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_notification_evaluation_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding in which every field is non-null, or throws NullPointerException
   * naming the id that was not found.
   */
  @NonNull
  public static NotificationEvaluationDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run top to bottom, so the reported id is the earliest missing one: if both
      // divider_mid and tv_upload_date are absent, the error names divider_mid.
      id = R.id.btn_action;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      // The three dividers, the image and both detail layouts must exist for bind to succeed.
      id = R.id.divider_bottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_mid;
      View dividerMid = rootView.findViewById(id);
      if (dividerMid == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.layout_date_detail;
      RelativeLayout layoutDateDetail = rootView.findViewById(id);
      if (layoutDateDetail == null) {
        break missingId;
      }

      id = R.id.layout_desc_detail;
      RelativeLayout layoutDescDetail = rootView.findViewById(id);
      if (layoutDescDetail == null) {
        break missingId;
      }

      // The root itself is cast here without an id lookup; a root that is not a ConstraintLayout
      // throws ClassCastException at this point, before the remaining ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Unlike the other screens, this one finds its toolbar under toolbar_container rather than
      // l_toolbar; the View is passed to ToolbarTitleBinding.bind, and the field stores the
      // result.
      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbarContainer);

      id = R.id.tv_campaign_detail;
      TextView tvCampaignDetail = rootView.findViewById(id);
      if (tvCampaignDetail == null) {
        break missingId;
      }

      id = R.id.tv_campaign_detail_title;
      TextView tvCampaignDetailTitle = rootView.findViewById(id);
      if (tvCampaignDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_message;
      TextView tvNotificationMessage = rootView.findViewById(id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      id = R.id.tv_upload_date;
      TextView tvUploadDate = rootView.findViewById(id);
      if (tvUploadDate == null) {
        break missingId;
      }

      id = R.id.tv_upload_date_title;
      TextView tvUploadDateTitle = rootView.findViewById(id);
      if (tvUploadDateTitle == null) {
        break missingId;
      }

      // The root already passed the same cast above, so this cast cannot fail.
      return new NotificationEvaluationDetailBinding((ConstraintLayout) rootView, btnAction,
          dividerBottom, dividerMid, dividerTop, ivNotification, layoutDateDetail,
          layoutDescDetail, main, binding_toolbar, tvCampaignDetail, tvCampaignDetailTitle,
          tvNotificationMessage, tvUploadDate, tvUploadDateTitle);
    }
    // getResourceName turns the id into a package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
