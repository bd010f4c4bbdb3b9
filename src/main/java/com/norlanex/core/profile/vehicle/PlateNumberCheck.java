/*
 * Checks a TextInputLayout by passing its EditText's text to TextUtils2.isValidPlateNumber. A
 * shared INSTANCE is used as the custom rule.
 */
package com.norlanex.core.profile.vehicle;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import com.norlanex.format.TextUtils2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PlateNumberCheck extends Lambda implements Function1 {
   public static final PlateNumberCheck INSTANCE = new PlateNumberCheck();

   PlateNumberCheck() {
      super(1);
   }

   public final boolean isValidPlateNumber(TextInputLayout layout) {
      EditText editText = layout.getEditText();
      // If the layout has no EditText, String.valueOf(null) yields the text "null", and that text
      // is what gets checked.
      return TextUtils2.isValidPlateNumber(String.valueOf(editText != null?editText.getText():null));
   }

   @Override
   public Object invoke(Object o) {
      return isValidPlateNumber((TextInputLayout)o);
   }
}
