package com.norlanex.format

/* TextUtils2.formatCurrency and ViewUtils.isValidUrl as the Kotlin functions their callers import. */

fun formatCurrency(amount: Int): String = TextUtils2.formatCurrency(amount)

@JvmName("formatCurrencyOf")
fun Int.formatCurrency(): String = TextUtils2.formatCurrency(this)

fun String.isValidUrl(): Boolean = ViewUtils.isValidUrl(this)
