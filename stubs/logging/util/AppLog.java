/*
 * Stand-in for the AppLog logging helper the tracker service calls (logging.util.AppLog, in no
 * served library): hands on to Timber.
 */
package logging.util;

import timber.log.Timber;

public final class AppLog {
    private AppLog() {
    }

    public static void i(String message) {
        Timber.i(message);
    }

    public static void e(Throwable throwable) {
        Timber.e(throwable);
    }
}
