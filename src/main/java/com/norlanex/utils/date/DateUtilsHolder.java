package com.norlanex.utils.date;

/**
 * The shared date formatter, DateUtils.DateParser, under the name ScheduledJobService reads it by.
 */
public final class DateUtilsHolder {
    public static final DateUtils.DateParser dateUtils = DateUtils.DateParser;

    private DateUtilsHolder() {
    }
}
