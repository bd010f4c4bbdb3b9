/*
 * Stand-in for splitties-resources' Context.color (com.louiscad.splitties:splitties-resources,
 * not served); hands on to ContextCompat.
 */
package splitties.resources

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
