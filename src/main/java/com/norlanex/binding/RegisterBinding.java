/*
 * Binds the registration screen, exposing the register button, six text inputs with their input
 * layouts, a prefix label and the included toolbar as fields. A caller either calls inflate, which
 * builds activity_register and then calls bind, or calls bind on a view it already has. bind
 * performs fifteen lookups in a fixed order, wraps the toolbar view in its own binding, and casts
 * the root. The first id it cannot find ends the search, and an exception names that id; otherwise
 * the caller gets a binding with every field set.
 */
package com.norlanex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanex.R;

public final class RegisterBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot, and the same view that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFullname;

  @NonNull
  public final TextInputEditText etLicenseNumber;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputEditText etVehicleType;

  /**
   * Holds a nested binding for the included toolbar, built from the view under l_toolbar.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  /**
   * Each til field is found by its own id, separately from the et field with the same suffix, and
   * bind needs both.
   */
  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFullname;

  @NonNull
  public final TextInputLayout tilLicenseNumber;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextInputLayout tilVehicleType;

  /**
   * A plain TextView rather than an input field; it is still required for bind to succeed.
   */
  @NonNull
  public final TextView tvPrefix;

  /**
   * Private, so callers can obtain an instance only through bind or inflate.
   */
  private RegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRegister,
      @NonNull TextInputEditText etCity, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etFullname, @NonNull TextInputEditText etLicenseNumber,
      @NonNull TextInputEditText etPhoneNumber, @NonNull TextInputEditText etVehicleType,
      @NonNull ToolbarTitleBinding toolbar, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFullname,
      @NonNull TextInputLayout tilLicenseNumber, @NonNull TextInputLayout tilPhoneNumber,
      @NonNull TextInputLayout tilVehicleType, @NonNull TextView tvPrefix) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etCity = etCity;
    this.etEmail = etEmail;
    this.etFullname = etFullname;
    this.etLicenseNumber = etLicenseNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.etVehicleType = etVehicleType;
    this.toolbar = toolbar;
    this.tilCity = tilCity;
    this.tilEmail = tilEmail;
    this.tilFullname = tilFullname;
    this.tilLicenseNumber = tilLicenseNumber;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilVehicleType = tilVehicleType;
    this.tvPrefix = tvPrefix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params but returns the
    // layout root, so bind searches the right view.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws rather than returning null, so code holding the result can use every field without null
   * checks.
   */
  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow this order, so the error names the earliest missing id: if both et_email
      // and tv_prefix are absent, the message names et_email.
      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_city;
      TextInputEditText etCity = rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_fullname;
      TextInputEditText etFullname = rootView.findViewById(id);
      if (etFullname == null) {
        break missingId;
      }

      id = R.id.et_license_number;
      TextInputEditText etLicenseNumber = rootView.findViewById(id);
      if (etLicenseNumber == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_vehicle_type;
      TextInputEditText etVehicleType = rootView.findViewById(id);
      if (etVehicleType == null) {
        break missingId;
      }

      // The View found under l_toolbar is passed to ToolbarTitleBinding.bind, and the field stores
      // the returned binding.
      id = R.id.l_toolbar;
      View lToolbar = rootView.findViewById(id);
      if (lToolbar == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(lToolbar);

      id = R.id.til_city;
      TextInputLayout tilCity = rootView.findViewById(id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = rootView.findViewById(id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_fullname;
      TextInputLayout tilFullname = rootView.findViewById(id);
      if (tilFullname == null) {
        break missingId;
      }

      id = R.id.til_license_number;
      TextInputLayout tilLicenseNumber = rootView.findViewById(id);
      if (tilLicenseNumber == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = rootView.findViewById(id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.til_vehicle_type;
      TextInputLayout tilVehicleType = rootView.findViewById(id);
      if (tilVehicleType == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = rootView.findViewById(id);
      if (tvPrefix == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // all fifteen lookups have succeeded.
      return new RegisterBinding((RelativeLayout) rootView, btnRegister, etCity, etEmail,
          etFullname, etLicenseNumber, etPhoneNumber, etVehicleType, binding_toolbar, tilCity,
          tilEmail, tilFullname, tilLicenseNumber, tilPhoneNumber, tilVehicleType, tvPrefix);
    }
    // getResourceName gives the package:type/entry form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
