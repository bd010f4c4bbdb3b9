/*
 * Stand-in: the shrunk name n_2 that the decompiled code uses for kotlin.jvm.internal.Lambda, the
 * base class of the code's function objects. It is the real Lambda under this name.
 */
package j.f0.d;

import kotlin.jvm.internal.Lambda;

public abstract class n_2<R> extends Lambda<R> {
    public n_2(int arity) {
        super(arity);
    }
}
