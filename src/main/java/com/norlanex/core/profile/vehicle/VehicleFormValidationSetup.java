/*
 * Configures validation of the vehicle edit form. The license number, year and color layouts each
 * get their own rule lambda, and the save button is tied to the save handler. Each lambda gets
 * this setup object, so it can reach the activity for strings and save handling.
 */
package com.norlanex.core.profile.vehicle;

import com.google.android.material.textfield.TextInputLayout;

import com.norlanex.R;
import com.norlanex.binding.EditVehicleBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VehicleFormValidationSetup extends Lambda implements Function1 {
   final EditVehicleBinding $this_run;
   /**
    * The activity is shared with every rule lambda and with the save handler.
    */
   final EditVehicleActivityV2 activity;

   VehicleFormValidationSetup(EditVehicleBinding binding, EditVehicleActivityV2 activity) {
      super(1);
      this.$this_run = binding;
      this.activity = activity;
   }

   public final void setupValidation(com.afollestad.vvalidator.g.d form) {
      // Real-time validation with a 750 ms debounce; submit stays disabled while invalid.
      form.i(750, true);
      TextInputLayout layout = this.$this_run.tilLicenseNumber;
      // The license number, year and color layouts are each registered with their own rule lambda.
      com.afollestad.vvalidator.g.d.d(form, layout, null, false, new LicenseNumberValidator(this), 6, null);
      layout = this.$this_run.tilVehicleYear;
      com.afollestad.vvalidator.g.d.d(form, layout, null, false, new VehicleYearValidator(this), 6, null);
      layout = this.$this_run.tilVehicleColor;
      com.afollestad.vvalidator.g.d.d(form, layout, null, false, new VehicleColorValidator(this), 6, null);
      // The save handler receives the validation result for btn_save and calls the activity's save
      // only when that result reports true.
      form.g(R.id.btn_save, new SaveVehicleClickHandler(this));
   }

   @Override
   public Object invoke(Object o) {
      setupValidation((com.afollestad.vvalidator.g.d)o);
      return Unit.INSTANCE;
   }
}
