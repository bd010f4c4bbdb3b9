/*
 * Gives code typed, final references to the views of a screen built on a RelativeLayout root. The
 * screen holds a month calendar, month navigation buttons, a floating action button, and two
 * parallel timeline and reporting sections, the second carrying the Removal suffix. The static
 * bind method is the only way to build an instance. It resolves every id under the given root in
 * one fixed order, wraps three included layouts in their own SelectionStatusBinding or
 * ToggleItemBinding objects, and passes the lot to the private constructor. The first id that does
 * not resolve stops the walk and is reported by name in a NullPointerException.
 */
package com.norlanex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norlanex.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every other view is
 * reached through the public final fields, which cannot change once bind returns.
 */
public final class CalendarTimelineBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.btnMonthLeft; the field name and the id name differ, so search the layout by
   * the id used in bind, not by this name.
   */
  @NonNull
  public final ImageView prevMonthButton;

  /**
   * Likewise bound from R.id.btnMonthRight rather than an id matching the field name.
   */
  @NonNull
  public final ImageView nextMonthButton;

  /**
   * A CompactCalendarView from the compactcalendarview library; this class only holds the
   * reference and sets no listeners or events on it.
   */
  @NonNull
  public final CompactCalendarView eventCalendar;

  @NonNull
  public final FloatingActionButton frameButton;

  /**
   * Root of the first timeline; timelineRemovalLayout below is resolved from its own id,
   * layout_evaluation_timeline_removal, so the two are separate view objects and changing one
   * never touches the other.
   */
  @NonNull
  public final LinearLayout timelineLayout;

  @NonNull
  public final LinearLayout timelineRemovalLayout;

  /**
   * Holds a SelectionStatusBinding rather than a View, so the included layout's views are reached
   * through this object's fields.
   */
  @NonNull
  public final SelectionStatusBinding legendDetail;

  /**
   * legendHeader, reportingHeader and reportingRemovalHeader share the ToggleItemBinding type, but
   * each comes from a separate ToggleItemBinding.bind call on a different root, so they are three
   * distinct objects.
   */
  @NonNull
  public final ToggleItemBinding legendHeader;

  @NonNull
  public final LinearLayout reportingDetailLayout;

  @NonNull
  public final LinearLayout reportingEvaluationLayout;

  @NonNull
  public final LinearLayout reportingEvaluationOdometerLayout;

  @NonNull
  public final ToggleItemBinding reportingHeader;

  @NonNull
  public final LinearLayout reportingRemovalLayout;

  @NonNull
  public final LinearLayout reportingRemovalDetailLayout;

  @NonNull
  public final ToggleItemBinding reportingRemovalHeader;

  @NonNull
  public final LinearLayout reportingRemovalSectionLayout;

  @NonNull
  public final LinearLayout reportingSectionLayout;

  @NonNull
  public final LinearLayout timelineSubmittedLayout;

  @NonNull
  public final LinearLayout timelineSubmittedRemovalLayout;

  @NonNull
  public final LinearLayout timelineVerifiedSectionLayout;

  @NonNull
  public final LinearLayout timelineVerifiedSectionRemovalLayout;

  /**
   * photoRecycler and photoRemovalRecycler are plain RecyclerView references; this class attaches
   * no adapter or layout manager to either.
   */
  @NonNull
  public final RecyclerView photoRecycler;

  @NonNull
  public final RecyclerView photoRemovalRecycler;

  @NonNull
  public final TextView campaignName;

  @NonNull
  public final TextView campaignNameRemoval;

  /**
   * Bound from R.id.tv_eval_reject_notice; this class sets neither its text nor its visibility, so
   * it shows whatever the layout declares until a caller changes it.
   */
  @NonNull
  public final TextView evalRejectNotice;

  /**
   * Bound from R.id.tvMonth; nothing in this class links it to eventCalendar or to the navigation
   * buttons.
   */
  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final TextView odometerRemovalValue;

  @NonNull
  public final TextView odometerValue;

  @NonNull
  public final TextView reportingDate;

  @NonNull
  public final TextView reportingDateRemoval;

  @NonNull
  public final TextView statusRemovalValue;

  @NonNull
  public final TextView submittedDate;

  @NonNull
  public final TextView submittedDateRemoval;

  @NonNull
  public final TextView submittedTime;

  @NonNull
  public final TextView submittedTimeRemoval;

  @NonNull
  public final TextView verifiedDate;

  @NonNull
  public final TextView verifiedDateRemoval;

  @NonNull
  public final TextView verifiedTime;

  @NonNull
  public final TextView verifiedTimeRemoval;

  @NonNull
  public final TextView statusText;

  /**
   * submittedDot, submittedLine and their Removal twins are typed as plain View, so only View
   * methods such as setVisibility or setBackgroundColor are available without a cast.
   */
  @NonNull
  public final View submittedDot;

  @NonNull
  public final View submittedDotRemoval;

  @NonNull
  public final View submittedLine;

  @NonNull
  public final View submittedLineRemoval;

  /**
   * Private so that instances come only from bind, which has already tested every argument against
   * null before calling it.
   */
  private CalendarTimelineBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView prevMonthButton, @NonNull ImageView nextMonthButton,
      @NonNull CompactCalendarView eventCalendar, @NonNull FloatingActionButton frameButton,
      @NonNull FloatingActionButton frameButtonAsset, @NonNull LinearLayout timelineLayout,
      @NonNull LinearLayout timelineRemovalLayout, @NonNull SelectionStatusBinding legendDetail,
      @NonNull ToggleItemBinding legendHeader, @NonNull LinearLayout reportingDetailLayout,
      @NonNull LinearLayout reportingEvaluationLayout,
      @NonNull LinearLayout reportingEvaluationOdometerLayout,
      @NonNull ToggleItemBinding reportingHeader, @NonNull LinearLayout reportingRemovalLayout,
      @NonNull LinearLayout reportingRemovalDetailLayout,
      @NonNull ToggleItemBinding reportingRemovalHeader,
      @NonNull LinearLayout reportingRemovalOdometerLayout,
      @NonNull LinearLayout reportingRemovalSectionLayout,
      @NonNull LinearLayout reportingSectionLayout,
      @NonNull LinearLayout timelineSubmittedLayout,
      @NonNull LinearLayout timelineSubmittedRemovalLayout,
      @NonNull RelativeLayout timelineVerifiedLayout,
      @NonNull RelativeLayout timelineVerifiedRemovalLayout,
      @NonNull LinearLayout timelineVerifiedSectionLayout,
      @NonNull LinearLayout timelineVerifiedSectionRemovalLayout,
      @NonNull RecyclerView photoRecycler, @NonNull RecyclerView photoRemovalRecycler,
      @NonNull TextView campaignName, @NonNull TextView campaignNameRemoval,
      @NonNull TextView evalRejectNotice, @NonNull TextView labelCampaign,
      @NonNull TextView labelCampaignRemoval, @NonNull TextView labelPeriod,
      @NonNull TextView labelPeriodRemoval, @NonNull TextView monthLabel,
      @NonNull TextView odometerRemovalValue, @NonNull TextView odometerValue,
      @NonNull TextView reportingDate, @NonNull TextView reportingDateRemoval,
      @NonNull TextView statusRemovalValue, @NonNull TextView submittedDate,
      @NonNull TextView submittedDateRemoval, @NonNull TextView submittedMessage,
      @NonNull TextView submittedMessageRemoval, @NonNull TextView submittedTime,
      @NonNull TextView submittedTimeRemoval, @NonNull TextView verifiedDate,
      @NonNull TextView verifiedDateRemoval, @NonNull TextView verifiedMessage,
      @NonNull TextView verifiedMessageRemoval, @NonNull TextView verifiedTime,
      @NonNull TextView verifiedTimeRemoval, @NonNull TextView statusText,
      @NonNull View submittedDot, @NonNull View submittedDotRemoval, @NonNull View submittedLine,
      @NonNull View submittedLineRemoval) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on the null tests in
    // bind.
    this.rootView = rootView;
    this.prevMonthButton = prevMonthButton;
    this.nextMonthButton = nextMonthButton;
    this.eventCalendar = eventCalendar;
    this.frameButton = frameButton;
    this.timelineLayout = timelineLayout;
    this.timelineRemovalLayout = timelineRemovalLayout;
    this.legendDetail = legendDetail;
    this.legendHeader = legendHeader;
    this.reportingDetailLayout = reportingDetailLayout;
    this.reportingEvaluationLayout = reportingEvaluationLayout;
    this.reportingEvaluationOdometerLayout = reportingEvaluationOdometerLayout;
    this.reportingHeader = reportingHeader;
    this.reportingRemovalLayout = reportingRemovalLayout;
    this.reportingRemovalDetailLayout = reportingRemovalDetailLayout;
    this.reportingRemovalHeader = reportingRemovalHeader;
    this.reportingRemovalSectionLayout = reportingRemovalSectionLayout;
    this.reportingSectionLayout = reportingSectionLayout;
    this.timelineSubmittedLayout = timelineSubmittedLayout;
    this.timelineSubmittedRemovalLayout = timelineSubmittedRemovalLayout;
    this.timelineVerifiedSectionLayout = timelineVerifiedSectionLayout;
    this.timelineVerifiedSectionRemovalLayout = timelineVerifiedSectionRemovalLayout;
    this.photoRecycler = photoRecycler;
    this.photoRemovalRecycler = photoRemovalRecycler;
    this.campaignName = campaignName;
    this.campaignNameRemoval = campaignNameRemoval;
    this.evalRejectNotice = evalRejectNotice;
    this.monthLabel = monthLabel;
    this.odometerRemovalValue = odometerRemovalValue;
    this.odometerValue = odometerValue;
    this.reportingDate = reportingDate;
    this.reportingDateRemoval = reportingDateRemoval;
    this.statusRemovalValue = statusRemovalValue;
    this.submittedDate = submittedDate;
    this.submittedDateRemoval = submittedDateRemoval;
    this.submittedTime = submittedTime;
    this.submittedTimeRemoval = submittedTimeRemoval;
    this.verifiedDate = verifiedDate;
    this.verifiedDateRemoval = verifiedDateRemoval;
    this.verifiedTime = verifiedTime;
    this.verifiedTimeRemoval = verifiedTimeRemoval;
    this.statusText = statusText;
    this.submittedDot = submittedDot;
    this.submittedDotRemoval = submittedDotRemoval;
    this.submittedLine = submittedLine;
    this.submittedLineRemoval = submittedLineRemoval;
  }

  /**
   * Narrows the return type from View to RelativeLayout, so callers can use RelativeLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from an already inflated hierarchy. rootView must itself be a
   * RelativeLayout and must contain, at any depth, a view of the stated Java type for each id
   * checked below; otherwise this throws.
   */
  @NonNull
  public static CalendarTimelineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw; the return inside the block is the only way a binding comes out.
    missingId: {
      // findViewById searches rootView and all its descendants and returns the first match. Its
      // generic return type lets the result be assigned to ImageView, but a view of an unrelated
      // class under this id raises ClassCastException here instead of the missing-id error.
      id = R.id.btnMonthLeft;
      ImageView prevMonthButton = rootView.findViewById(id);
      // Checks run in lookup order, so when several ids are absent only the first in this sequence
      // is reported; for example, if both tvMonth and txt_status are missing, the message names
      // tvMonth.
      if (prevMonthButton == null) {
        break missingId;
      }

      id = R.id.btnMonthRight;
      ImageView nextMonthButton = rootView.findViewById(id);
      if (nextMonthButton == null) {
        break missingId;
      }

      id = R.id.eventCalendar;
      CompactCalendarView eventCalendar = rootView.findViewById(id);
      if (eventCalendar == null) {
        break missingId;
      }

      id = R.id.frameButton;
      FloatingActionButton frameButton = rootView.findViewById(id);
      if (frameButton == null) {
        break missingId;
      }

      // Must resolve like every other id in this walk; dropping this view from the layout makes
      // bind throw with R.id.frameButtonAsset in the message.
      id = R.id.frameButtonAsset;
      FloatingActionButton frameButtonAsset = rootView.findViewById(id);
      if (frameButtonAsset == null) {
        break missingId;
      }

      id = R.id.layout_evaluation_timeline;
      LinearLayout timelineLayout = rootView.findViewById(id);
      if (timelineLayout == null) {
        break missingId;
      }

      id = R.id.layout_evaluation_timeline_removal;
      LinearLayout timelineRemovalLayout = rootView.findViewById(id);
      if (timelineRemovalLayout == null) {
        break missingId;
      }

      // Fetched as a plain View because it is the root of an included layout, then wrapped by its
      // own binding class in the next step.
      id = R.id.layout_legend_detail;
      View legendDetail = rootView.findViewById(id);
      if (legendDetail == null) {
        break missingId;
      }
      // Any exception thrown by SelectionStatusBinding.bind propagates out of this method, so the
      // ids after this point are never checked.
      SelectionStatusBinding binding_legendDetail = SelectionStatusBinding.bind(legendDetail);

      id = R.id.layout_legend_header;
      View legendHeader = rootView.findViewById(id);
      if (legendHeader == null) {
        break missingId;
      }
      ToggleItemBinding binding_legendHeader = ToggleItemBinding.bind(legendHeader);

      id = R.id.layout_reporting_detail;
      LinearLayout reportingDetailLayout = rootView.findViewById(id);
      if (reportingDetailLayout == null) {
        break missingId;
      }

      id = R.id.layout_reporting_evaluation;
      LinearLayout reportingEvaluationLayout = rootView.findViewById(id);
      if (reportingEvaluationLayout == null) {
        break missingId;
      }

      id = R.id.layout_reporting_evaluation_odometer;
      LinearLayout reportingEvaluationOdometerLayout = rootView.findViewById(id);
      if (reportingEvaluationOdometerLayout == null) {
        break missingId;
      }

      id = R.id.layout_reporting_header;
      View reportingHeader = rootView.findViewById(id);
      if (reportingHeader == null) {
        break missingId;
      }
      ToggleItemBinding binding_reportingHeader = ToggleItemBinding.bind(reportingHeader);

      id = R.id.layout_reporting_removal;
      LinearLayout reportingRemovalLayout = rootView.findViewById(id);
      if (reportingRemovalLayout == null) {
        break missingId;
      }

      id = R.id.layout_reporting_removal_detail;
      LinearLayout reportingRemovalDetailLayout = rootView.findViewById(id);
      if (reportingRemovalDetailLayout == null) {
        break missingId;
      }

      id = R.id.layout_reporting_removal_header;
      View reportingRemovalHeader = rootView.findViewById(id);
      if (reportingRemovalHeader == null) {
        break missingId;
      }
      ToggleItemBinding binding_reportingRemovalHeader = ToggleItemBinding.bind(reportingRemovalHeader);

      id = R.id.layout_reporting_removal_odometer;
      LinearLayout reportingRemovalOdometerLayout = rootView.findViewById(id);
      if (reportingRemovalOdometerLayout == null) {
        break missingId;
      }

      id = R.id.layout_reporting_removal_section;
      LinearLayout reportingRemovalSectionLayout = rootView.findViewById(id);
      if (reportingRemovalSectionLayout == null) {
        break missingId;
      }

      id = R.id.layout_reporting_section;
      LinearLayout reportingSectionLayout = rootView.findViewById(id);
      if (reportingSectionLayout == null) {
        break missingId;
      }

      id = R.id.layout_timeline_submitted;
      LinearLayout timelineSubmittedLayout = rootView.findViewById(id);
      if (timelineSubmittedLayout == null) {
        break missingId;
      }

      id = R.id.layout_timeline_submitted_removal;
      LinearLayout timelineSubmittedRemovalLayout = rootView.findViewById(id);
      if (timelineSubmittedRemovalLayout == null) {
        break missingId;
      }

      // These two verified layouts are RelativeLayouts, unlike the LinearLayout sections around
      // them; if the layout changes their class, the assignment fails with ClassCastException
      // rather than the missing-id exception.
      id = R.id.layout_timeline_verified;
      RelativeLayout timelineVerifiedLayout = rootView.findViewById(id);
      if (timelineVerifiedLayout == null) {
        break missingId;
      }

      id = R.id.layout_timeline_verified_removal;
      RelativeLayout timelineVerifiedRemovalLayout = rootView.findViewById(id);
      if (timelineVerifiedRemovalLayout == null) {
        break missingId;
      }

      id = R.id.layout_timeline_verified_section;
      LinearLayout timelineVerifiedSectionLayout = rootView.findViewById(id);
      if (timelineVerifiedSectionLayout == null) {
        break missingId;
      }

      id = R.id.layout_timeline_verified_section_removal;
      LinearLayout timelineVerifiedSectionRemovalLayout = rootView.findViewById(id);
      if (timelineVerifiedSectionRemovalLayout == null) {
        break missingId;
      }

      // Some id names use camelCase, like btnMonthLeft, tvMonth and this one, while most use
      // underscores; R.id constants match the layout's ids character for character, so copy each
      // name exactly when adding a lookup.
      id = R.id.rvPhoto;
      RecyclerView photoRecycler = rootView.findViewById(id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = R.id.rv_photo_removal;
      RecyclerView photoRemovalRecycler = rootView.findViewById(id);
      if (photoRemovalRecycler == null) {
        break missingId;
      }

      id = R.id.tv_campaign_name;
      TextView campaignName = rootView.findViewById(id);
      if (campaignName == null) {
        break missingId;
      }

      id = R.id.tv_campaign_name_removal;
      TextView campaignNameRemoval = rootView.findViewById(id);
      if (campaignNameRemoval == null) {
        break missingId;
      }

      id = R.id.tv_eval_reject_notice;
      TextView evalRejectNotice = rootView.findViewById(id);
      if (evalRejectNotice == null) {
        break missingId;
      }

      // The label views looked up from here through tv_label_period_removal must exist too, and a
      // missing one is reported by its own id like any other.
      id = R.id.tv_label_campaign;
      TextView labelCampaign = rootView.findViewById(id);
      if (labelCampaign == null) {
        break missingId;
      }

      id = R.id.tv_label_campaign_removal;
      TextView labelCampaignRemoval = rootView.findViewById(id);
      if (labelCampaignRemoval == null) {
        break missingId;
      }

      id = R.id.tv_label_period;
      TextView labelPeriod = rootView.findViewById(id);
      if (labelPeriod == null) {
        break missingId;
      }

      id = R.id.tv_label_period_removal;
      TextView labelPeriodRemoval = rootView.findViewById(id);
      if (labelPeriodRemoval == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView monthLabel = rootView.findViewById(id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.tv_odometer_removal_value;
      TextView odometerRemovalValue = rootView.findViewById(id);
      if (odometerRemovalValue == null) {
        break missingId;
      }

      id = R.id.tvOdometerValue;
      TextView odometerValue = rootView.findViewById(id);
      if (odometerValue == null) {
        break missingId;
      }

      id = R.id.tv_reporting_date;
      TextView reportingDate = rootView.findViewById(id);
      if (reportingDate == null) {
        break missingId;
      }

      id = R.id.tv_reporting_date_removal;
      TextView reportingDateRemoval = rootView.findViewById(id);
      if (reportingDateRemoval == null) {
        break missingId;
      }

      id = R.id.tv_status_removal_value;
      TextView statusRemovalValue = rootView.findViewById(id);
      if (statusRemovalValue == null) {
        break missingId;
      }

      id = R.id.tv_timeline_submitted_date;
      TextView submittedDate = rootView.findViewById(id);
      if (submittedDate == null) {
        break missingId;
      }

      id = R.id.tv_timeline_submitted_date_removal;
      TextView submittedDateRemoval = rootView.findViewById(id);
      if (submittedDateRemoval == null) {
        break missingId;
      }

      id = R.id.tv_timeline_submitted_message;
      TextView submittedMessage = rootView.findViewById(id);
      if (submittedMessage == null) {
        break missingId;
      }

      id = R.id.tv_timeline_submitted_message_removal;
      TextView submittedMessageRemoval = rootView.findViewById(id);
      if (submittedMessageRemoval == null) {
        break missingId;
      }

      id = R.id.tv_timeline_submitted_time;
      TextView submittedTime = rootView.findViewById(id);
      if (submittedTime == null) {
        break missingId;
      }

      id = R.id.tv_timeline_submitted_time_removal;
      TextView submittedTimeRemoval = rootView.findViewById(id);
      if (submittedTimeRemoval == null) {
        break missingId;
      }

      id = R.id.tv_timeline_verified_date;
      TextView verifiedDate = rootView.findViewById(id);
      if (verifiedDate == null) {
        break missingId;
      }

      id = R.id.tv_timeline_verified_date_removal;
      TextView verifiedDateRemoval = rootView.findViewById(id);
      if (verifiedDateRemoval == null) {
        break missingId;
      }

      id = R.id.tv_timeline_verified_message;
      TextView verifiedMessage = rootView.findViewById(id);
      if (verifiedMessage == null) {
        break missingId;
      }

      id = R.id.tv_timeline_verified_message_removal;
      TextView verifiedMessageRemoval = rootView.findViewById(id);
      if (verifiedMessageRemoval == null) {
        break missingId;
      }

      id = R.id.tv_timeline_verified_time;
      TextView verifiedTime = rootView.findViewById(id);
      if (verifiedTime == null) {
        break missingId;
      }

      id = R.id.tv_timeline_verified_time_removal;
      TextView verifiedTimeRemoval = rootView.findViewById(id);
      if (verifiedTimeRemoval == null) {
        break missingId;
      }

      // statusText comes from txt_status, while the Removal section's status text comes from
      // tv_status_removal_value, so the two status fields do not form a matching name pair.
      id = R.id.txt_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.view_timeline_submitted_dot;
      View submittedDot = rootView.findViewById(id);
      if (submittedDot == null) {
        break missingId;
      }

      id = R.id.view_timeline_submitted_dot_removal;
      View submittedDotRemoval = rootView.findViewById(id);
      if (submittedDotRemoval == null) {
        break missingId;
      }

      id = R.id.view_timeline_submitted_line;
      View submittedLine = rootView.findViewById(id);
      if (submittedLine == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every id in the sequence resolved to
      // a non-null view.
      id = R.id.view_timeline_submitted_line_removal;
      View submittedLineRemoval = rootView.findViewById(id);
      if (submittedLineRemoval == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; since many share a type,
      // swapping two of the same type would still compile but bind the wrong views. The cast
      // throws ClassCastException if rootView is not a RelativeLayout.
      return new CalendarTimelineBinding((RelativeLayout) rootView, prevMonthButton,
          nextMonthButton, eventCalendar, frameButton, frameButtonAsset, timelineLayout,
          timelineRemovalLayout, binding_legendDetail, binding_legendHeader, reportingDetailLayout,
          reportingEvaluationLayout, reportingEvaluationOdometerLayout, binding_reportingHeader,
          reportingRemovalLayout, reportingRemovalDetailLayout, binding_reportingRemovalHeader,
          reportingRemovalOdometerLayout, reportingRemovalSectionLayout, reportingSectionLayout,
          timelineSubmittedLayout, timelineSubmittedRemovalLayout, timelineVerifiedLayout,
          timelineVerifiedRemovalLayout, timelineVerifiedSectionLayout,
          timelineVerifiedSectionRemovalLayout, photoRecycler, photoRemovalRecycler, campaignName,
          campaignNameRemoval, evalRejectNotice, labelCampaign, labelCampaignRemoval, labelPeriod,
          labelPeriodRemoval, monthLabel, odometerRemovalValue, odometerValue, reportingDate,
          reportingDateRemoval, statusRemovalValue, submittedDate, submittedDateRemoval,
          submittedMessage, submittedMessageRemoval, submittedTime, submittedTimeRemoval,
          verifiedDate, verifiedDateRemoval, verifiedMessage, verifiedMessageRemoval, verifiedTime,
          verifiedTimeRemoval, statusText, submittedDot, submittedDotRemoval, submittedLine,
          submittedLineRemoval);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry form, such as a name ending in id/tvMonth, and throws
    // Resources.NotFoundException instead if the id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view; no instance exists when it is thrown, so a
    // caller that catches it has no binding to use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
