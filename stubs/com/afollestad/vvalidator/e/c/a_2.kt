/*
 * Stand-in for VValidator's text(TextInputLayout) helper (com.afollestad:vvalidator, not served),
 * under the shrunk name e.c.a_2.a: the layout's text, or "" without an EditText.
 */
package com.afollestad.vvalidator.e.c

import com.google.android.material.textfield.TextInputLayout

object a_2 {
    @JvmStatic
    fun a(view: TextInputLayout): String = view.editText?.text?.toString() ?: ""
}
