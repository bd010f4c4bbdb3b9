/*
 * Stand-in: the shrunk name q_2 that the decompiled code uses for kotlin.Result. Only what the
 * code calls: the Companion field `f`, and `a`, Result's constructor-impl, which gives back the
 * value it wraps (a Result is its value at run time).
 */
package j;

public final class q_2 {
    public static final o_2 f = new o_2();

    private q_2() {
    }

    public static Object a(Object value) {
        return value;
    }
}
