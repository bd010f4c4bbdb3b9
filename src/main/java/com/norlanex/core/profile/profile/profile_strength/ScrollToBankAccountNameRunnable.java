/*
 * Scrolls the bank fragment's parent ScrollView to its bottom edge and then moves focus to the
 * bank account name field.
 */
package com.norlanex.core.profile.profile.profile_strength;

import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.norlanex.ResourceIds;

final class ScrollToBankAccountNameRunnable implements Runnable {
   final ProfileStrengthBankFragment.ProfileBankFragmentHelper $this_with;

   ScrollToBankAccountNameRunnable(ProfileStrengthBankFragment.ProfileBankFragmentHelper helper) {
      this.$this_with = helper;
   }

   @Override
   public final void run() {
      // Both lookups return the cached sv_parent view.
      ScrollView scrollView = (ScrollView)this.$this_with.fragment.findCachedView(ResourceIds.sv_parent);
      ScrollView parentView = (ScrollView)this.$this_with.fragment.findCachedView(ResourceIds.sv_parent);
      // The ScrollView's own bottom coordinate is used as the y offset, and ScrollView clamps the
      // offset to its scrollable range.
      scrollView.scrollTo(0, parentView.getBottom());
      ((TextInputEditText)this.$this_with.fragment.findCachedView(ResourceIds.et_bank_account_name)).requestFocus();
   }
}
