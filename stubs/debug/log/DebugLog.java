/*
 * Stand-in for the DebugLog helper the register screen calls (debug.log.DebugLog, in no served
 * library): hands on to Timber.
 */
package debug.log;

import timber.log.Timber;

public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Timber.d(message);
    }
}
