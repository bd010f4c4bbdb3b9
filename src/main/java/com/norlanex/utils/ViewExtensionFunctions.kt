/*
 * Each function passes its receiver as the first argument to the matching static helper and
 * returns that helper's result.
 */
package com.norlanex.utils

import android.view.View
import android.widget.EditText
import q.rorbin.badgeview.QBadgeView

/* ViewExtensionsKt's and DimensionsKt's helpers as the Kotlin extensions their callers import. */

fun EditText.validateNotEmpty(): Boolean = ViewExtensionsKt.validateNotEmpty(this)

fun QBadgeView.setBadgeCount(number: Int) = ViewExtensionsKt.setBadgeCount(this, number)

fun QBadgeView.setBadgeLabel(text: String) = ViewExtensionsKt.setBadgeLabel(this, text)

fun setupBadge(badgeTextView: QBadgeView, view: View): QBadgeView = ViewExtensionsKt.setupBadge(badgeTextView, view)

/**
 * The nullable receiver is passed on unchanged, so DimensionsKt decides what null gives.
 */
fun Int?.toIntOrZero(): Int = DimensionsKt.toIntOrZero(this)
