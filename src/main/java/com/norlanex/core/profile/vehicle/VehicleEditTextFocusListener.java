/*
 * Reformats a TextInputEditText's content through the PlateNumberWatcher companion's
 * formatPhoneNumber whenever the field gains or loses focus.
 */
package com.norlanex.core.profile.vehicle;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.norlanex.utils.PhoneNumberFormatter;
import com.norlanex.utils.PlateNumberWatcher;

final class VehicleEditTextFocusListener implements View.OnFocusChangeListener {
   final TextInputEditText $editText;

   VehicleEditTextFocusListener(TextInputEditText editText) {
      this.$editText = editText;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      TextInputEditText editText = this.$editText;
      PhoneNumberFormatter formatter = PlateNumberWatcher.Companion;
      // The current text and the new focus state go to the formatter, and the whole text is
      // replaced with the result on every focus change.
      editText.setText(formatter.formatPhoneNumber(String.valueOf(editText.getText()), hasFocus));
   }
}
