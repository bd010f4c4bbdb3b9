package com.norlanex.core.register

import android.text.Editable
import android.text.TextWatcher

/**
 * Re-checks the register button whenever the field it watches changes.
 */
class EmailWatcher(private val activity: RegisterActivityV2) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) = RegisterActivityV2.onFieldChanged(activity)
}
