/*
 * Stand-in: the shrunk name a_2 that the decompiled code uses for kotlin.jvm.functions.Function0,
 * whose invoke() it calls b(). An a_2 is a real Function0 whose invoke() runs b().
 */
package j.f0.c;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
