/*
 * Converts date and time text to Date, LocalDate, LocalDateTime and epoch milliseconds and back,
 * mostly from the "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" shapes, and formats values for display.
 * No formatter is kept in a field; each call builds its own. Most parse failures are printed and
 * replaced by the current moment, 0, false or an empty list, while formatUtcDate, parseDateMillis
 * and getCurrentDateMillis pass ParseException on. Several one-line members near the end forward
 * to the longer methods under other names, and formatParsedDate, formatDateUtc and formatDate
 * reuse the parse helpers before printing.
 */
package com.norlanex.utils.date

import android.annotation.SuppressLint
import android.text.format.DateUtils as AndroidDateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * Open and holding no fields, so the DateParser companion can extend it and serve as a shared
 * instance.
 */
open class DateUtils {

  /** The shared instance that callers reach as DateUtils.DateParser. */
  companion object DateParser : DateUtils() {
    /** The same instance under the name some callers read. */
    @JvmField val parser: DateParser = this
  }

    /**
     * Null or empty text yields today; any other text must fully match the pattern or parsing
     * throws, since only parseLocalDateTime catches. With the default pattern the time part is
     * read and then dropped.
     */
    @JvmOverloads
    fun parseLocalDate(dateStr: String?, format: String = "yyyy-MM-dd HH:mm:ss"): LocalDate {
      if (dateStr == null || dateStr.isEmpty()) {
        return LocalDate.now()
      } else {
        return LocalDate.parse(dateStr, DateTimeFormatter.ofPattern(format))
      }
    }

    /**
     * Null, empty and unparseable text all fall back to the current date-time, so a failure looks
     * the same as "now".
     */
    @JvmOverloads
    fun parseLocalDateTime(dateStr: String?, format: String = "yyyy-MM-dd HH:mm:ss"): LocalDateTime {
      if (dateStr == null || dateStr.isEmpty()) {
        return LocalDateTime.now()
      } else {
        return try {
          LocalDateTime.parse(dateStr, DateTimeFormatter.ofPattern(format))
        } catch (e: Exception) {
          LocalDateTime.now()
        }
      }
    }

    /**
     * Uses the device's default time zone and locale.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatNow(pattern: String): String {
      return SimpleDateFormat(pattern).format(Date())
    }

    /**
     * Reads the text in the default time zone and keeps hour and minute, e.g. a value ending in
     * 09:05:30 gives "09:05"; if parsing fails the date stays at now, so the current time is
     * returned.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatHourMinute(olDate: String): String {
      val originalDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      var date = Date()
      try {
        date = originalDateFormat.parse(olDate)
      } catch (e: ParseException) {
        e.printStackTrace()
      }

      val newDateFormat = SimpleDateFormat("HH:mm")
      return newDateFormat.format(date)
    }

    /**
     * Splits on "-" and trims each side, e.g. "08:00 - 10:00" gives ["08:00", "10:00"]; text
     * without a dash yields its trimmed self twice, and with several dashes the middle pieces are
     * dropped.
     */
    fun splitTimeRange(timeRange: String): Array<String> {
      return try {
        val startTime = timeRange.split("-").first().trim()
        val endTime = timeRange.split("-").last().trim()
        val slots = arrayOf(startTime, endTime)
        slots
      } catch (e: Exception) {
        e.printStackTrace()
        arrayOf("")
      }
    }

    /**
     * Compares only the calendar day and is true when d1 falls on or after d2; if either text
     * fails to parse the answer is false.
     */
    @SuppressLint("SimpleDateFormat")
    fun isDateOnOrAfter(d1: String, d2: String): Boolean {
      val date1: Date
      val date2: Date

      val dates = SimpleDateFormat("yyyy-MM-dd")

      try {
        date1 = dates.parse(d1)
        date2 = dates.parse(d2)
        if (date1.after(date2)) {
          return true
        } else if (date1.before(date2)) {
          return false
        }
        if (date1 == date2) {
          return true
        }
      } catch (e: ParseException) {
        e.printStackTrace()
        return false
      }
      return false
    }

    /**
     * Mirror of isDateOnOrAfter: true when d1 falls on or before d2, false when either text fails
     * to parse.
     */
    @SuppressLint("SimpleDateFormat")
    fun isDateOnOrBefore(d1: String, d2: String): Boolean {
      val date1: Date
      val date2: Date

      val dates = SimpleDateFormat("yyyy-MM-dd")

      try {
        date1 = dates.parse(d1)
        date2 = dates.parse(d2)
        if (date1.after(date2)) {
          return false
        } else if (date1.before(date2)) {
          return true
        }
        if (date1 == date2) {
          return true
        }
      } catch (e: ParseException) {
        e.printStackTrace()
        return false
      }
      return false
    }


    /**
     * Reads the text as UTC, then switches the same formatter to the device zone and the new
     * pattern before printing, so these steps must stay in this order. A value ending in 12:00:00
     * formatted with "HH:mm" on a UTC+7 device gives "19:00"; bad text throws ParseException.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun formatUtcDate(dateString: String, format: String): String {
      var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      dateFormat.timeZone = TimeZone.getTimeZone("UTC")

      val parsedDate = dateFormat.parse(dateString)
      dateFormat.timeZone = TimeZone.getDefault()
      dateFormat.applyPattern(format)
      return dateFormat.format(parsedDate)
    }

    /**
     * Reads and prints in the default time zone as "dd/MM/yyyy HH:mm"; unparseable text prints the
     * current moment.
     */
    fun formatDateTimeSlash(olDate: String): String {
      val originalDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      var date = Date()
      try {
        date = originalDateFormat.parse(olDate)
      } catch (e: ParseException) {
        e.printStackTrace()
      }

      val newDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")
      return newDateFormat.format(date)
    }

    /**
     * Gives the same result as formatHourMinute, including the fallback to the current time.
     */
    fun formatHourMinuteDisplay(olDate: String): String {
      val originalDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      var date = Date()
      try {
        date = originalDateFormat.parse(olDate)
      } catch (e: ParseException) {
        e.printStackTrace()
      }

      val newDateFormat = SimpleDateFormat("HH:mm")
      return newDateFormat.format(date)
    }

    /**
     * Returns the epoch milliseconds of the text read in the default time zone, or 0 when it does
     * not match the pattern.
     */
    @SuppressLint("SimpleDateFormat")
    fun parseToMillis(date: String, pattern: String): Long {
      val formatter = SimpleDateFormat(pattern)
      return try {
        val date = formatter.parse(date)
        date.time
      } catch (e: ParseException) {
        e.printStackTrace()
        0L
      }
    }

    /**
     * Date-only text gives local midnight of that day; unlike parseToMillis, a mismatch is thrown
     * as ParseException instead of becoming 0.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun parseDateMillis(date: String, isDateOnly: Boolean): Long {
      var dateFormat = if (isDateOnly) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm:ss"
      val format = SimpleDateFormat(dateFormat)
      val date = format.parse(date)
      return date!!.time
    }

    /**
     * Accepts two forms. Text containing the separator "com.norlanex" is split into a value and
     * its own SimpleDateFormat pattern, and must carry that pattern or reading the second part
     * throws; the value is re-rendered in the ISO-like shape below and parsed back in the default
     * zone, so its local wall time is kept. Any other text must already be in
     * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" and is read as UTC. An unparseable result becomes the current
     * moment.
     */
    @SuppressLint("SimpleDateFormat")
    fun parseToDate(dateText: String): Date {
      var date: Date
      var isUserDate = false
      var outputDateText = dateText
      // The text may carry its own input pattern after the separator
      if (outputDateText.contains("com.norlanex")) {
        isUserDate = true
        val dateParams = outputDateText.split("com.norlanex".toRegex(), 0)
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()

        outputDateText = dateParams[0]
        val dateInputFormat = SimpleDateFormat(dateParams[1])

        try {
          date = dateInputFormat.parse(outputDateText) as Date
          outputDateText = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date)
        } catch (e: ParseException) {
          e.printStackTrace()
        }
      }

      val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

      // The 'Z' in the pattern is a quoted literal, so UTC has to be set explicitly for plain
      // ISO-like text, while text from a custom pattern was rendered in local time and must stay
      // local.
      if (!isUserDate) {
        format.timeZone = TimeZone.getTimeZone("UTC")
      }

      return try {
        format.parse(outputDateText)!!
      } catch (e: ParseException) {
        e.printStackTrace()
        Date()
      }
    }

    /**
     * Function to normalize date time
     * @param _date your datetime input in String
     * "yyyy-MM-dd HH:mm:ss"
     * Example: "1970-01-01 23:59:59"
     */
    @SuppressLint("SimpleDateFormat")
    fun normalizeDateTime(_date: String): Date {
      // Parsing, formatting and parsing again gives the same instant as one parse in the default
      // zone; SimpleDateFormat is lenient by default, so out-of-range fields roll over, e.g. hour
      // 25 becomes 01:00 of the next day. Unparseable text yields now.
      val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      return try {
        val dateString = format.format(format.parse(_date))
        format.parse(dateString)!!
      } catch (e: ParseException) {
        e.printStackTrace()
        Date()
      }
    }

    /**
     * Formats the parsed value back to canonical text, then reparses it with the formatter
     * switched to UTC, so the wall time in the text is taken as UTC; the zone must change between
     * the two parses. Empty or unparseable text yields now.
     */
    @SuppressLint("SimpleDateFormat")
    fun parseDateTimeUtc(_date: String): Date {
      val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      return try {
        if (_date.isNotEmpty()) {
          val utc = formatter.format(formatter.parse(_date))
          formatter.timeZone = TimeZone.getTimeZone("UTC")
          formatter.parse(utc)!!
        } else
          Date()
      } catch (e: ParseException) {
        e.printStackTrace()
        Date()
      }
    }

    /**
     * Function to normalize date (without time)
     * @param _date your datetime input in String
     * "yyyy-MM-dd"
     */
    @SuppressLint("SimpleDateFormat")
    fun normalizeDate(_date: String): Date {
      // The same round trip for date-only text, giving local midnight of the day; unparseable text
      // yields the current moment, not midnight.
      val format = SimpleDateFormat("yyyy-MM-dd")
      return try {
        val dateString = format.format(format.parse(_date))
        format.parse(dateString)!!
      } catch (e: ParseException) {
        e.printStackTrace()
        Date()
      }
    }

    /**
     * Reads the text as UTC but prints the weekday in the device zone and locale, so near midnight
     * the name can shift, e.g. 23:00 UTC shows the following day on a UTC+7 device. Unparseable
     * text gives today's name.
     */
    @SuppressLint("SimpleDateFormat")
    fun getDayOfWeekName(olDate: String): String {
      val originalDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      originalDateFormat.timeZone = TimeZone.getTimeZone("UTC")
      var date = Date()
      try {
        date = originalDateFormat.parse(olDate)
      } catch (e: ParseException) {
        e.printStackTrace()
      }

      val newDateFormat = SimpleDateFormat("EEEE")
      return newDateFormat.format(date)
    }

    /**
     * The same UTC-to-local conversion as getDayOfWeekName, printed as day and short month name.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDayMonth(olDate: String): String {
      val originalDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      originalDateFormat.timeZone = TimeZone.getTimeZone("UTC")
      var date = Date()
      try {
        date = originalDateFormat.parse(olDate)
      } catch (e: ParseException) {
        e.printStackTrace()
      }

      val newDateFormat = SimpleDateFormat("dd MMM")
      return newDateFormat.format(date)
    }

    /**
     * Reads in the default zone; with isWithDate the result is the weekday name, a comma and
     * "dd/MM/yyyy", otherwise day, full month name and year.
     */
    @JvmOverloads
    fun formatLongDate(olDate: String, isWithDate: Boolean = false): String {
      val originalDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      var date = Date()
      try {
        date = originalDateFormat.parse(olDate)
      } catch (e: ParseException) {
        e.printStackTrace()
      }

      return if (isWithDate) {
        val dateFormat: SimpleDateFormat?
        val formatDateOnly = SimpleDateFormat("dd/MM/yyyy")
        dateFormat = SimpleDateFormat("EEEE")
        dateFormat.format(date) + ", " + formatDateOnly.format(date)
      } else {
        val newDateFormat = SimpleDateFormat("dd MMMM yyyy")
        newDateFormat.format(date)
      }
    }

    /**
     * isUtc chooses whether the stored wall time is read as UTC or as already local; the output is
     * always printed in the device zone.
     */
    @SuppressLint("SimpleDateFormat")
    @JvmOverloads
    fun formatShortDate(olDate: String, isUtc: Boolean = true): String {
      val originalDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      if (isUtc)
        originalDateFormat.timeZone = TimeZone.getTimeZone("UTC")
      var date = Date()
      try {
        date = originalDateFormat.parse(olDate)
      } catch (e: ParseException) {
        e.printStackTrace()
      }

      val newDateFormat = SimpleDateFormat("dd MMM yyyy")
      return newDateFormat.format(date)
    }

    /**
     * Accepts both text forms of parseToDate; the "%s" wrapper returns the formatted string
     * unchanged.
     */
    fun formatParsedDate(date: String, pattern: String): String {
      val parsedDate = parseToDate(date)
      val format = SimpleDateFormat(pattern, Locale.getDefault())
      return String.format("%s", format.format(parsedDate))
    }

    /**
     * Reads the text as UTC through parseDateTimeUtc before printing it in the device zone.
     */
    fun formatDateUtc(date: String, pattern: String): String {
      val parsedDate = parseDateTimeUtc(date)
      val format = SimpleDateFormat(pattern, Locale.getDefault())
      return String.format("%s", format.format(parsedDate))
    }

    /**
     * Expects "yyyy-MM-dd" text through normalizeDate; unparseable text prints today.
     */
    @JvmOverloads
    fun formatDate(date: String, pattern: String = "dd MMM yyyy"): String {
      val parsedDate = normalizeDate(date)
      val format = SimpleDateFormat(pattern, Locale.getDefault())
      return String.format("%s", format.format(parsedDate))
    }

    /**
     * Function to normalize Date to String
     * @param date your date input in Date
     * @return String date
     * "yyyy-MM-dd"
     * Example: "1970-01-01"
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDateOnly(date: Date): String {
      val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
      return simpleDateFormat.format(date)
    }

    /**
     * Picks the largest unit the elapsed time reaches and divides with truncation, e.g. 5,400,000
     * ms is "1 hour ago" and ten days is "1 week ago"; there is no month unit. Both formatters use
     * the default zone, so formatting now and parsing it back only drops the milliseconds.
     */
    @SuppressLint("SimpleDateFormat")
    fun getTimeAgo(param: String): String {
      val currentDate = GregorianCalendar()
      var diffNow = 0L
      try {
        val target = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val targetLocal = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var time: Date? = null
        try {
          time = target.parse(param)
        } catch (e: Exception) {
          e.printStackTrace()
        }
        // Unparseable text leaves time null, so this throws into the outer catch and the method
        // returns "0 minutes ago".
        val startTime = time!!.time

        targetLocal.timeZone = currentDate.timeZone
        val timeNow = target.parse(targetLocal.format(Date())).time

        // Clamped at zero, so future times and gaps under one second reach the fallback below, "0
        // minutes ago".
        diffNow = Math.max(timeNow - startTime, 0L)

        when {
          diffNow >= AndroidDateUtils.YEAR_IN_MILLIS -> return "${diffNow / AndroidDateUtils.YEAR_IN_MILLIS} year ago"
          diffNow >= AndroidDateUtils.WEEK_IN_MILLIS -> return "${diffNow / AndroidDateUtils.WEEK_IN_MILLIS} week ago"
          diffNow >= AndroidDateUtils.DAY_IN_MILLIS -> return "${diffNow / AndroidDateUtils.DAY_IN_MILLIS} day ago"
          diffNow >= AndroidDateUtils.HOUR_IN_MILLIS -> return "${diffNow / AndroidDateUtils.HOUR_IN_MILLIS} hour ago"
          diffNow >= AndroidDateUtils.MINUTE_IN_MILLIS -> return "${diffNow / AndroidDateUtils.MINUTE_IN_MILLIS} minutes ago"
          diffNow >= AndroidDateUtils.SECOND_IN_MILLIS -> return "${diffNow / AndroidDateUtils.SECOND_IN_MILLIS} second ago"
        }

      } catch (e: Exception) {
        e.printStackTrace()
      }

      return "${diffNow / AndroidDateUtils.MINUTE_IN_MILLIS} minutes ago"

    }

    /**
     * Formats now and parses it back, giving local midnight of today when isDateOnly, else the
     * current time cut to whole seconds.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun getCurrentDateMillis(isDateOnly: Boolean): Long {
      var dateFormat = if (isDateOnly) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm:ss"
      val dateFormat2 = SimpleDateFormat(dateFormat)
      val c = Calendar.getInstance()
      val currentDate = dateFormat2.format(c.time)
      return parseDateMillis(currentDate, isDateOnly)
    }

    /**
     * Function to get current local datetime in String
     * @return String current local datetime
     * "yyyy-MM-dd HH:mm:ss"
     * Example: "1970-01-01 23:59:59"
     */
    @SuppressLint("SimpleDateFormat")
    fun getCurrentDateTime(): String {
      val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      val c = Calendar.getInstance()
      return simpleDateFormat.format(c.time)
    }

    /* The same helpers under the names other callers use. */
    fun currentDateTime(): String = getCurrentDateTime()

    fun getCurrentDate(pattern: String): String = formatNow(pattern)

    fun now(pattern: String): String = formatNow(pattern)

    fun formatTime(date: String): String = formatHourMinute(date)

    fun parseDate(date: String): Date = normalizeDate(date)

    fun parseDateTime(date: String): Date = normalizeDateTime(date)

    fun getDatesBetween(startDate: String, endDate: String): MutableList<String> = listDatesInRange(startDate, endDate)

    fun toMillis(date: String, pattern: String): Long = parseToMillis(date, pattern)

    fun isSameOrAfter(d1: String, d2: String): Boolean = isDateOnOrAfter(d1, d2)

    fun isSameOrBefore(d1: String, d2: String): Boolean = isDateOnOrBefore(d1, d2)

    /**
     * Steps one day at a time from the first value, keeping its time of day, and stops once past
     * the second, both ends included. From day one 10:00:00 to day three 09:00:00 the list has two
     * entries, since day three at 10:00:00 lies after the end. A reversed or unparseable pair
     * gives an empty list.
     */
    @SuppressLint("SimpleDateFormat")
    fun listDateTimesInRange(dateString1: String, dateString2: String): MutableList<String> {
      val dateList: MutableList<String> = ArrayList()
      val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      var date1: Date? = null
      var date2: Date? = null
      try {
        date1 = sdf.parse(dateString1)
        date2 = sdf.parse(dateString2)
      } catch (e: ParseException) {
        e.printStackTrace()
      }
      if (date1 == null || date2 == null) return dateList
      val cal1 = Calendar.getInstance()
      cal1.time = date1!!
      val cal2 = Calendar.getInstance()
      cal2.time = date2!!
      while (!cal1.after(cal2)) {
        dateList.add(sdf.format(cal1.time))
        cal1.add(Calendar.DATE, 1)
      }
      return dateList
    }

    /**
     * Lists every day from start to end inclusive as "yyyy-MM-dd", e.g. a start equal to the end
     * gives one entry; a reversed or unparseable pair gives an empty list.
     */
    @SuppressLint("SimpleDateFormat")
    fun listDatesInRange(dateString1: String, dateString2: String): MutableList<String> {
      val dateList: MutableList<String> = ArrayList()
      val sdf = SimpleDateFormat("yyyy-MM-dd")
      var date1: Date? = null
      var date2: Date? = null
      try {
        date1 = sdf.parse(dateString1)
        date2 = sdf.parse(dateString2)
      } catch (e: ParseException) {
        e.printStackTrace()
      }
      if (date1 == null || date2 == null) return dateList
      val cal1 = Calendar.getInstance()
      cal1.time = date1!!
      val cal2 = Calendar.getInstance()
      cal2.time = date2!!
      while (!cal1.after(cal2)) {
        dateList.add(sdf.format(cal1.time))
        cal1.add(Calendar.DATE, 1)
      }
      return dateList
    }

}
