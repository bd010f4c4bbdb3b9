/*
 * Stand-in: the shrunk name x that the decompiled code uses for kotlin.jvm.internal.Reflection.
 * Hands on to the real Reflection of kotlin-stdlib, so what it returns is a real KClass.
 */
package j.f0.d;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class x {
    private x() {
    }

    @SuppressWarnings("unchecked")
    public static <T> KClass<T> b(Class<T> javaClass) {
        return (KClass<T>) Reflection.getOrCreateKotlinClass(javaClass);
    }
}
