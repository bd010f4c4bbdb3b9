/*
 * Stand-in: the shrunk name i_2 that the decompiled code uses for
 * kotlin.jvm.internal.DefaultConstructorMarker, the always-null last parameter of the
 * default-argument constructors the Java models declare.
 */
package j.f0.d;

public final class i_2 {
    private i_2() {
    }
}
