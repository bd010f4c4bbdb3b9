/*
 * Stand-in for VValidator's onTextChanged(EditText, debounce, callback) (com.afollestad:vvalidator,
 * not served), under the shrunk name h.c.a: calls back with the text once it has rested for the
 * debounce time in milliseconds.
 */
package com.afollestad.vvalidator.h

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object c {
    @JvmStatic
    fun a(view: EditText, debounce: Int, onTextChanged: (String) -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        view.addTextChangedListener(object : TextWatcher {
            private var pending: Runnable? = null

            override fun afterTextChanged(s: Editable?) {
                pending?.let { handler.removeCallbacks(it) }
                val text = s?.toString() ?: ""
                pending = Runnable { onTextChanged(text) }.also { handler.postDelayed(it, debounce.toLong()) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
