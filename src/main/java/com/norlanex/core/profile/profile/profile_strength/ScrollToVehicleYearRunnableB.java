/*
 * Scrolls the vehicle step-two fragment's parent ScrollView toward its bottom and focuses the
 * vehicle year field, reaching the fragment through the captured action object.
 */
package com.norlanex.core.profile.profile.profile_strength;

import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.norlanex.ResourceIds;

final class ScrollToVehicleYearRunnableB implements Runnable {
   final VehicleStepTwoFragment.ProfileStrengthFragmentVehicleYearAction $this_run;

   ScrollToVehicleYearRunnableB(VehicleStepTwoFragment.ProfileStrengthFragmentVehicleYearAction action) {
      this.$this_run = action;
   }

   @Override
   public final void run() {
      // Both lookups return the cached sv_parent view.
      ScrollView scrollView = (ScrollView)this.$this_run.fragment.getCachedView(ResourceIds.sv_parent);
      ScrollView parentView = (ScrollView)this.$this_run.fragment.getCachedView(ResourceIds.sv_parent);
      // The ScrollView's own bottom coordinate is used as the y offset, and ScrollView clamps the
      // offset to its scrollable range.
      scrollView.scrollTo(0, parentView.getBottom());
      ((TextInputEditText)this.$this_run.fragment.getCachedView(ResourceIds.et_vehicle_year)).requestFocus();
   }
}
