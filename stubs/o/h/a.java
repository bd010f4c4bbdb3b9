/*
 * Stand-in for splitties-resources' color(Context, @ColorRes int) (not served), under the shrunk
 * name o.h.a that the code calls; hands on to ContextCompat.
 */
package o.h;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a {
    private a() {
    }

    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
