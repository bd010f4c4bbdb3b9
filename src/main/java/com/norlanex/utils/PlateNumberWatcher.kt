/*
 * Restricts an EditText to an uppercase plate-number shape as the user types. After each change
 * the trimmed, uppercased text is checked against a pattern chosen by its length, and text that
 * fails is replaced by the last accepted value kept in previousText. The watcher detaches itself
 * while it rewrites the field, then calls the supplied callback.
 */
package com.norlanex.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale

class PlateNumberWatcher(
      private val editText: EditText,
      private val afterTextChangeCallback: () -> Unit = {},
) : TextWatcher {

      private var previousText: String = ""

      override fun afterTextChanged(editable: Editable?) {
            // Detached first because setText below would otherwise call afterTextChanged again and
            // loop.
            editText.removeTextChangedListener(this)
            try {
                  var text: String = editable?.toString().orEmpty().trim()
                          .uppercase(Locale.getDefault())
                  previousText = previousText.trim()
                  timber.log.Timber.d("Raw: $text")

                  // Keep the new text only while it still fits a plate number for its length
                  when {
                        text.isEmpty() -> {
                              previousText = text;
                        }
                        text.length in 1..2 -> {
                              if(text.matches("[A-Z]{1,2}(\\s)?(\\d{1,4})?".toRegex())){
                                    previousText = text;
                              }
                        }
                        // From three characters a digit group is required, so "AB 12" is kept
                        // while "ABC" is rejected and reverts.
                        text.length in 3..6 -> {
                              if(text.matches("[A-Z]{1,2}(\\s)?(\\d{1,4})(\\s)?([A-Z]{1,3})?".toRegex())){
                                    previousText = text;
                              }}
                        else -> {
                              // From seven characters the trailing letters are required, e.g. "AB
                              // 12 C" is accepted.
                              if(text.matches("[A-Z]{1,2}(\\s)?(\\d{1,4})(\\s)?[A-Z]{1,3}".toRegex())){
                                    previousText = text;
                              }
                        }
                  }

                  // Writes back either the new or the previous text and puts the cursor at its
                  // end.
                  editText.setText(previousText)
                  editText.setSelection(previousText.length)
                  afterTextChangeCallback()
            } catch (e: Exception) {
                  e.printStackTrace()
            }
            // Outside the try, so the watcher is reattached even after an exception was printed.
            editText.addTextChangedListener(this)
      }

      override fun beforeTextChanged(cahrSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

      }

      override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

      }

      companion object : PhoneNumberFormatter() {
            /**
             * Exposes the companion instance as a static field for Java callers.
             */
            @JvmField val companion: PhoneNumberFormatter = this
      }
}
