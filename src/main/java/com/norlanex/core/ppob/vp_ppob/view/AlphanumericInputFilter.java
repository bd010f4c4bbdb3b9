/*
 * Android InputFilter that tests each character of the inserted range, start to end, against a
 * letters-and-digits pattern. Returning an empty string drops the whole insertion, and returning
 * null keeps the edit unchanged.
 */
package com.norlanex.core.ppob.vp_ppob.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

// Rejects any input containing characters other than ASCII letters and digits.
final class AlphanumericInputFilter implements InputFilter {
    /**
     * Shared stateless instance, installed on et_phone_pulsa by PascabayarFragment.
     */
    public static final AlphanumericInputFilter INSTANCE = new AlphanumericInputFilter();

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        for (int index = start; index < end; index++) {
            char charAt = charSequence.charAt(index);
            if (!Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*").matcher(String.valueOf(charAt)).matches()) {
                // One bad character cancels the whole insertion, so pasting "AB-1" inserts nothing
                // rather than "AB1".
                return "";
            }
        }
        return null;
    }
}
