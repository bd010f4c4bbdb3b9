/*
 * Sets the vehicle color field's only rule, which is that the field must not be empty.
 */
package com.norlanex.core.profile.vehicle;

import com.norlanex.utils.ValidatorExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VehicleColorValidator extends Lambda implements Function1 {
   final VehicleFormValidationSetup this$0;

   VehicleColorValidator(VehicleFormValidationSetup setup) {
      super(1);
      this.this$0 = setup;
   }

   public final void applyColorRule(com.afollestad.vvalidator.f.g.d field) {
      // The activity is passed along, presumably so the extension can resolve its error text.
      ValidatorExtensionsKt.assertNotEmpty(field, this.this$0.activity);
   }

   @Override
   public Object invoke(Object o) {
      applyColorRule((com.afollestad.vvalidator.f.g.d)o);
      return Unit.INSTANCE;
   }
}
