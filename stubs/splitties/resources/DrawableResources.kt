/*
 * Stand-in for splitties-resources' Context.drawable (com.louiscad.splitties:splitties-resources,
 * not served); hands on to ContextCompat.
 */
package splitties.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.drawable(@DrawableRes drawableResId: Int): Drawable? = ContextCompat.getDrawable(this, drawableResId)
