package com.norlanex.utils.date;

/**
 * The one shared date formatter, DateUtils.DateParser, under each name its callers read it by.
 */
public final class DateFormatterHolder {
    public static final DateUtils.DateParser DateParser = DateUtils.DateParser;
    public static final DateUtils.DateParser dateParser = DateParser;
    public static final DateUtils.DateParser dateUtils = DateParser;
    public static final DateUtils.DateParser parser = DateParser;
    public static final DateUtils.DateParser INSTANCE = DateParser;
    public static final DateUtils.DateParser instance = DateParser;

    private DateFormatterHolder() {
    }
}
