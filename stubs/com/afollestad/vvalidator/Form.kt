/*
 * Stand-in for VValidator (com.afollestad:vvalidator, not served): its `form { }` builder, which
 * collects the fields of an activity and validates them on submit.
 */
package com.afollestad.vvalidator

import android.app.Activity
import com.afollestad.vvalidator.g.d

fun Activity.form(builder: d.() -> Unit): d = d(this).apply(builder)
