/*
 * Validation check for a TextInputLayout: it yields true when the layout's EditText holds at least
 * one character.
 */
package com.norlanex.utils;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

final class TextNotEmptyPredicate extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<TextInputLayout, Boolean> {
    public static final TextNotEmptyPredicate instance = new TextNotEmptyPredicate();

    TextNotEmptyPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(TextInputLayout textInputLayout) {
        return Boolean.valueOf(test(textInputLayout));
    }

    public final boolean test(TextInputLayout it) {
        // A layout without an EditText, or with null text, counts as empty; whitespace-only text
        // counts as filled.
        EditText editText = it.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        return !(text == null || text.length() == 0);
    }
}
