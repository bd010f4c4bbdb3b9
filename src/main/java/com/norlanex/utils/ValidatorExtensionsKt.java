/*
 * Passes the form_empty_validation string and the shared TextNotEmptyPredicate to the validator's
 * m call.
 */
package com.norlanex.utils;

import android.content.Context;

import com.norlanex.R;

public abstract class ValidatorExtensionsKt {
    public static final void assertNotEmpty(com.afollestad.vvalidator.f.g.d validator, Context context) {
        String string = context.getString(R.string.form_empty_validation);
        validator.m(string, TextNotEmptyPredicate.instance);
    }
}
