/*
 * Runs after the vehicle form's save button has been validated. It calls the activity's save
 * handling only when the result reports true from b().
 */
package com.norlanex.core.profile.vehicle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SaveVehicleClickHandler extends Lambda implements Function1 {
   final VehicleFormValidationSetup this$0;

   SaveVehicleClickHandler(VehicleFormValidationSetup setup) {
      super(1);
      this.this$0 = setup;
   }

   public final void onSaveValidated(com.afollestad.vvalidator.g.e_2 result) {
      // When b() returns false, nothing happens.
      if(result.b()) {
         EditVehicleActivityV2.handleSaveClick(this.this$0.activity);
      }

   }

   @Override
   public Object invoke(Object o) {
      onSaveValidated((com.afollestad.vvalidator.g.e_2)o);
      return Unit.INSTANCE;
   }
}
