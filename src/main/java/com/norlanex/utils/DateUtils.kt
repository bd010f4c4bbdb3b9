package com.norlanex.utils

import java.time.LocalDateTime

/**
 * The date helpers of utils.date.DateUtils under the package and names some callers use.
 */
object DateUtils : com.norlanex.utils.date.DateUtils() {

    fun parseDateTime(date: String, pattern: String): LocalDateTime = parseLocalDateTime(date, pattern)
}
