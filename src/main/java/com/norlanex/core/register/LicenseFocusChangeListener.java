/*
 * Reacts to focus moving on or off a license number input. It sets or clears an example hint on
 * the activity binding's etLicenseNumber field, then rewrites the held text field through
 * formatPhoneNumber from PlateNumberWatcher.Companion, passing the focus state so the result can
 * differ between editing and display.
 */
package com.norlanex.core.register;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.norlanex.utils.PhoneNumberFormatter;
import com.norlanex.utils.PlateNumberWatcher;

final class LicenseFocusChangeListener implements View.OnFocusChangeListener {
    final TextInputEditText licenseText;
    final RegisterActivityV2 activity;

    LicenseFocusChangeListener(TextInputEditText textInputEditText, RegisterActivityV2 registerActivityV2) {
        this.licenseText = textInputEditText;
        this.activity = registerActivityV2;
    }

    // Shows an example hint while focused and reformats the entered text.
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText editText = RegisterActivityV2.bindingOf(activity).etLicenseNumber;
        // The hint shows only while focused; losing focus sets it to an empty string.
        editText.setHint(hasFocus ? "Contoh: B1234XYZ" : "");
        TextInputEditText textInputEditText = this.licenseText;
        PhoneNumberFormatter phoneNumberFormatter = PlateNumberWatcher.Companion;
        // The current text, turned into a String, is replaced by the formatter's output for the
        // same focus state.
        textInputEditText.setText(phoneNumberFormatter.formatPhoneNumber(String.valueOf(textInputEditText.getText()), hasFocus));
    }
}
