/*
 * Writes debug messages through Timber, joining tag and message with one space into a single
 * string.
 */
package com.norlanex.utils;

/**
 * Simplified logger for this application
 * */
public final class AppLogger {

    public static final AppLogger instance = new AppLogger();
    public static final AppLogger INSTANCE = instance;

    private AppLogger() {
    }

    public final void log(String tag, String message) {
        timber.log.Timber.d(tag + " " + message);
    }


}
