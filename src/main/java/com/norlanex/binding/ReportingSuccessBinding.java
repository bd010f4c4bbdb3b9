/*
 * Binds the reporting success screen, giving callers its back-to-dashboard button and the root
 * layout. A caller either calls inflate, which builds activity_reporting_success and then calls
 * bind, or calls bind on an existing view. bind requires four ids, the button, an image, and title
 * and description texts, and throws an exception naming the first one it cannot find.
 */
package com.norlanex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norlanex.R;

public final class ReportingSuccessBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot, and the same view that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view the binding exposes as a field.
   */
  @NonNull
  public final Button btnBackToDashboard;

  private ReportingSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBackToDashboard, @NonNull ImageView ivReportSuccess,
      @NonNull TextView tvReportSuccessDesc, @NonNull TextView tvReportSuccessTitle) {
    this.rootView = rootView;
    this.btnBackToDashboard = btnBackToDashboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent while
    // returning the root itself.
    View root = inflater.inflate(R.layout.activity_reporting_success, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportingSuccessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked in order, so if both iv_report_success and tv_report_success_title are missing,
      // the error names iv_report_success.
      id = R.id.btn_back_to_dashboard;
      Button btnBackToDashboard = rootView.findViewById(id);
      if (btnBackToDashboard == null) {
        break missingId;
      }

      id = R.id.iv_report_success;
      ImageView ivReportSuccess = rootView.findViewById(id);
      if (ivReportSuccess == null) {
        break missingId;
      }

      id = R.id.tv_report_success_desc;
      TextView tvReportSuccessDesc = rootView.findViewById(id);
      if (tvReportSuccessDesc == null) {
        break missingId;
      }

      id = R.id.tv_report_success_title;
      TextView tvReportSuccessTitle = rootView.findViewById(id);
      if (tvReportSuccessTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups have succeeded.
      return new ReportingSuccessBinding((ConstraintLayout) rootView, btnBackToDashboard,
          ivReportSuccess, tvReportSuccessDesc, tvReportSuccessTitle);
    }
    // Turns the missing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
