/*
 * Wraps the vehicle-editing screen's view tree so callers reach its save button, four text inputs,
 * their input layouts and the included toolbar through final fields instead of repeated lookups. A
 * caller either calls inflate, which builds activity_edit_vehicle_v2 and hands its root to bind,
 * or calls bind on a view it already holds. bind resolves every required id in a fixed order, then
 * either constructs the binding or throws an exception naming the first absent id. Once built, the
 * object only holds references and does no further lookups.
 */
package com.norlanex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanex.R;

public final class EditVehicleBinding implements ViewBinding {
  /**
   * The layout's root view, which is the same object bind received and the one getRoot hands back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText etLicenseNumber;

  @NonNull
  public final TextInputEditText etVehicleColor;

  @NonNull
  public final TextInputEditText etVehicleType;

  @NonNull
  public final TextInputEditText etVehicleYear;

  /**
   * Holds a nested binding for the included toolbar rather than a plain View, so the toolbar's own
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  /**
   * Each til field is found by its own id, separately from the et field with the matching suffix,
   * and both must exist for bind to succeed.
   */
  @NonNull
  public final TextInputLayout tilLicenseNumber;

  @NonNull
  public final TextInputLayout tilVehicleColor;

  @NonNull
  public final TextInputLayout tilVehicleType;

  @NonNull
  public final TextInputLayout tilVehicleYear;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private EditVehicleBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull TextInputEditText etLicenseNumber, @NonNull TextInputEditText etVehicleColor,
      @NonNull TextInputEditText etVehicleType, @NonNull TextInputEditText etVehicleYear,
      @NonNull ToolbarTitleBinding toolbar, @NonNull ScrollView svParent,
      @NonNull TextInputLayout tilLicenseNumber, @NonNull TextInputLayout tilVehicleColor,
      @NonNull TextInputLayout tilVehicleType, @NonNull TextInputLayout tilVehicleYear) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etLicenseNumber = etLicenseNumber;
    this.etVehicleColor = etVehicleColor;
    this.etVehicleType = etVehicleType;
    this.etVehicleYear = etVehicleYear;
    this.toolbar = toolbar;
    this.tilLicenseNumber = tilLicenseNumber;
    this.tilVehicleColor = tilVehicleColor;
    this.tilVehicleType = tilVehicleType;
    this.tilVehicleYear = tilVehicleYear;
  }

  /**
   * The narrowed return type lets callers use the root as a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached and the root gets no layout params derived from a parent.
   */
  @NonNull
  public static EditVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // while still returning the layout's own root; with true, inflate would return the parent, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_vehicle_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning null, so any binding a caller holds has every field set.
   */
  @NonNull
  public static EditVehicleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so the error names the earliest missing id: if both
      // et_vehicle_color and til_vehicle_year are absent, the message names et_vehicle_color.
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_license_number;
      TextInputEditText etLicenseNumber = rootView.findViewById(id);
      if (etLicenseNumber == null) {
        break missingId;
      }

      id = R.id.et_vehicle_color;
      TextInputEditText etVehicleColor = rootView.findViewById(id);
      if (etVehicleColor == null) {
        break missingId;
      }

      id = R.id.et_vehicle_type;
      TextInputEditText etVehicleType = rootView.findViewById(id);
      if (etVehicleType == null) {
        break missingId;
      }

      id = R.id.et_vehicle_year;
      TextInputEditText etVehicleYear = rootView.findViewById(id);
      if (etVehicleYear == null) {
        break missingId;
      }

      // The toolbar is first found as a plain View and then passed to ToolbarTitleBinding.bind;
      // the field stores the returned binding, not the View.
      id = R.id.l_toolbar;
      View lToolbar = rootView.findViewById(id);
      if (lToolbar == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(lToolbar);

      // sv_parent must also be present for bind to succeed.
      id = R.id.sv_parent;
      ScrollView svParent = rootView.findViewById(id);
      if (svParent == null) {
        break missingId;
      }

      id = R.id.til_license_number;
      TextInputLayout tilLicenseNumber = rootView.findViewById(id);
      if (tilLicenseNumber == null) {
        break missingId;
      }

      id = R.id.til_vehicle_color;
      TextInputLayout tilVehicleColor = rootView.findViewById(id);
      if (tilVehicleColor == null) {
        break missingId;
      }

      id = R.id.til_vehicle_type;
      TextInputLayout tilVehicleType = rootView.findViewById(id);
      if (tilVehicleType == null) {
        break missingId;
      }

      id = R.id.til_vehicle_year;
      TextInputLayout tilVehicleYear = rootView.findViewById(id);
      if (tilVehicleYear == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException here, after every id has been found.
      return new EditVehicleBinding((RelativeLayout) rootView, btnSave, etLicenseNumber,
          etVehicleColor, etVehicleType, etVehicleYear, binding_toolbar, svParent,
          tilLicenseNumber, tilVehicleColor, tilVehicleType, tilVehicleYear);
    }
    // getResourceName returns the full package:type/entry name, so the message shows a readable id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
