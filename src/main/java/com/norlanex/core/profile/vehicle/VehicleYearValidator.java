/*
 * Sets the vehicle year field's rules: it must not be empty, and it must pass ValidYearCheck. The
 * error text is the year_validation string followed by the current year.
 */
package com.norlanex.core.profile.vehicle;

import com.norlanex.R;
import com.norlanex.utils.ValidatorExtensionsKt;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VehicleYearValidator extends Lambda implements Function1 {
   final VehicleFormValidationSetup this$0;

   VehicleYearValidator(VehicleFormValidationSetup setup) {
      super(1);
      this.this$0 = setup;
   }

   public final void applyYearRule(com.afollestad.vvalidator.f.g.d field) {
      ValidatorExtensionsKt.assertNotEmpty(field, this.this$0.activity);
      String message = this.this$0.activity.getString(R.string.year_validation);
      LocalDate today = LocalDate.now();
      // The message is built when the rule is registered, for example the year_validation text, a
      // space, then the year from LocalDate.now(). ValidYearCheck reads the clock again on each
      // check.
      field.m(message + ' ' + today.getYear(), ValidYearCheck.INSTANCE);
   }

   @Override
   public Object invoke(Object o) {
      applyYearRule((com.afollestad.vvalidator.f.g.d)o);
      return Unit.INSTANCE;
   }
}
