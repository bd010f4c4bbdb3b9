/*
 * Sets the rules for the license-number field: it must not be empty, and it must pass the
 * plate-number check, which shows the valid_data string when it fails.
 */
package com.norlanex.core.profile.vehicle;

import com.norlanex.R;
import com.norlanex.utils.ValidatorExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LicenseNumberValidator extends Lambda implements Function1 {
   final VehicleFormValidationSetup this$0;

   LicenseNumberValidator(VehicleFormValidationSetup setup) {
      super(1);
      this.this$0 = setup;
   }

   public final void applyRules(com.afollestad.vvalidator.f.g.d field) {
      ValidatorExtensionsKt.assertNotEmpty(field, this.this$0.activity);
      String message = this.this$0.activity.getString(R.string.valid_data);
      // The message is read from the activity's resources when the rule is registered.
      field.m(message, PlateNumberCheck.INSTANCE);
   }

   @Override
   public Object invoke(Object o) {
      // The untyped argument from Function1 is cast to the field type, and Unit is returned.
      applyRules((com.afollestad.vvalidator.f.g.d)o);
      return Unit.INSTANCE;
   }
}
