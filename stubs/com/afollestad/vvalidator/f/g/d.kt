/*
 * Stand-in for VValidator's InputLayoutField (com.afollestad:vvalidator, not served), under the
 * shrunk name f.g.d: m = assert(description, matcher), d = getView(); isNotEmpty under its real
 * name for Kotlin.
 */
package com.afollestad.vvalidator.f.g

import com.afollestad.vvalidator.e.c.a_2
import com.google.android.material.textfield.TextInputLayout

class d(private val view: TextInputLayout) {
    private val assertions = ArrayList<Assertion>()

    class Assertion(var text: String, val matcher: (TextInputLayout) -> Boolean) {
        fun description(text: String): Assertion = apply { this.text = text }
    }

    fun d(): TextInputLayout = view

    fun m(description: String, matcher: (TextInputLayout) -> Boolean): Assertion =
        Assertion(description, matcher).also { assertions.add(it) }

    /** Fails on empty or whitespace-only text. */
    fun isNotEmpty(): Assertion = m("cannot be empty") { a_2.a(it).trim().isNotEmpty() }

    internal fun passes(): Boolean = assertions.all { it.matcher(view) }

    /** Shows the first failing assertion's description as the layout's error, or clears it. */
    internal fun validate(): Boolean {
        val failed = assertions.firstOrNull { !it.matcher(view) }
        view.isErrorEnabled = failed != null
        view.error = failed?.text
        return failed == null
    }
}
