/*
 * Stand-in: the shrunk name o_2 that the decompiled code uses for kotlin.Result.Companion, the
 * type of q_2.f.
 */
package j;

public final class o_2 {
    o_2() {
    }
}
