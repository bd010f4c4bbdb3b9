/*
 * Stand-in: the shrunk name p.a.c that the decompiled code uses for timber.log.Timber.
 * Each method hands on to the real Timber of com.jakewharton.timber.
 */
package p.a;

import timber.log.Timber;

public final class c {
    private c() {
    }

    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void b(Throwable t) {
        Timber.d(t);
    }

    public static void c(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void g(String message, Object... args) {
        Timber.w(message, args);
    }
}
