/*
 * Pinch gestures reach the ScaleGestureDetector through onTouchEvent, and its onScale callback
 * multiplies each step into a running scale and into a Matrix that then replaces the image matrix,
 * keeping the total zoom between 1 and 4.
 */
package com.norlanex.utils

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view the user can pinch to zoom between one and four times, around the pinch point.
 */
class ImageViewZoom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var scale = 1f
    private val zoom = Matrix()
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // On the first pinch the matrix that the current scale type produced is copied, so
            // zooming builds on the picture as it is shown.
            if (scaleType != ScaleType.MATRIX) {
                zoom.set(imageMatrix)
                scaleType = ScaleType.MATRIX
            }
            // The step is clamped so the product stays in range: at scale 3.5 a pinch factor of
            // 1.5 would give 5.25, so the factor becomes 4 / 3.5, about 1.14, and scale ends at 4.
            val factor = (scale * detector.scaleFactor).coerceIn(1f, 4f) / scale
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            imageMatrix = zoom
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for every event keeps the rest of each gesture coming to this view.
        detector.onTouchEvent(event)
        return true
    }
}
