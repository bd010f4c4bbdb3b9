/*
 * Scrolls the vehicle step-two fragment's parent ScrollView toward its bottom and then focuses the
 * vehicle year field, with each view taken from the fragment's cache.
 */
package com.norlanex.core.profile.profile.profile_strength;

import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.norlanex.ResourceIds;

final class ScrollToVehicleYearRunnableA implements Runnable {
   final VehicleStepTwoFragment.ProfileStrengthFragmentVehicleYearHelper $this_with;

   ScrollToVehicleYearRunnableA(VehicleStepTwoFragment.ProfileStrengthFragmentVehicleYearHelper helper) {
      this.$this_with = helper;
   }

   @Override
   public final void run() {
      // Both lookups return the cached sv_parent view.
      ScrollView scrollView = (ScrollView)this.$this_with.fragment.getCachedView(ResourceIds.sv_parent);
      ScrollView parentView = (ScrollView)this.$this_with.fragment.getCachedView(ResourceIds.sv_parent);
      // The ScrollView's own bottom coordinate is used as the y offset, and ScrollView clamps the
      // offset to its scrollable range.
      scrollView.scrollTo(0, parentView.getBottom());
      ((TextInputEditText)this.$this_with.fragment.getCachedView(ResourceIds.et_vehicle_year)).requestFocus();
   }
}
