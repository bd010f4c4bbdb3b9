/*
 * Each draw clips the canvas to a rounded rectangle the size of the view before the image view
 * draws, so the image's corners are cut off.
 */
package com.norlanex.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose image is clipped to a rectangle with 8dp round corners.
 */
class RoundRectCornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /**
     * This is 8dp in pixels, for example 16 at a density of 2.
     */
    private val radius = 8 * context.resources.displayMetrics.density
    private val clip = Path()

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        // The path is rebuilt on every draw so the clip follows the current width and height.
        clip.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
        canvas.clipPath(clip)
        super.onDraw(canvas)
    }
}
