/*
 * Turns a null Integer into 0, and turns a dimension value into whole pixels using the application
 * context's display metrics.
 */
package com.norlanex.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import com.norlanex.NorlanexAPP;

public abstract class DimensionsKt {
    public static final int toIntOrZero(Integer num) {
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    public static final int dpToPx(int dp) {
        Resources resources = NorlanexAPP.Companion.getAppContext().getResources();
        // The int cast truncates rather than rounds, so 4.5 becomes 4.
        return (int) TypedValue.applyDimension(1, (float) dp, resources.getDisplayMetrics());
    }
}
