/*
 * Accepts a vehicle year field whose text parses as an integer from 1990 up to and including the
 * current year, and rejects everything else.
 */
package com.norlanex.core.profile.vehicle;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class ValidYearCheck extends Lambda implements Function1 {
   public static final ValidYearCheck INSTANCE = new ValidYearCheck();

   ValidYearCheck() {
      super(1);
   }

   public final boolean isValidYear(TextInputLayout layout) {
      EditText editText = layout.getEditText();
      // Text that is missing or not numeric, such as "19a0" or an empty field, parses to null.
      Integer parsed = StringsKt.toIntOrNull(String.valueOf(editText != null?editText.getText():null));
      int year;
      if(parsed != null) {
         year = parsed.intValue();
      } else {
         // Zero falls below the lower bound, so unparsable input always fails.
         year = 0;
      }

      LocalDate today = LocalDate.now();
      int currentYear = today.getYear();
      // The current year is read on every check. For example, 1989 fails, 1990 passes, the current
      // year passes, and the next year fails.
      return 1990 <= year && currentYear >= year;
   }

   @Override
   public Object invoke(Object o) {
      return isValidYear((TextInputLayout)o);
   }
}
