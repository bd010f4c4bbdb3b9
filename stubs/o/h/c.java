/*
 * Stand-in for splitties-resources' drawable(Context, @DrawableRes int) (not served), under the
 * shrunk name o.h.c that the code calls; hands on to ContextCompat.
 */
package o.h;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class c {
    private c() {
    }

    public static Drawable a(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
