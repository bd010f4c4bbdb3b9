package com.norlanex.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-pixel divider under each item but the last, cut short on the left by 16dp.
 */
class CutDividerDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    private val inset = 16 * (context?.resources?.displayMetrics?.density ?: 1f)
    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val bottom = parent.getChildAt(i).bottom.toFloat()
            canvas.drawRect(parent.paddingLeft + inset, bottom, (parent.width - parent.paddingRight).toFloat(), bottom + 1, paint)
        }
    }
}
