package com.norlanex.utils.squarecamera

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The guide picture laid over the camera preview; it lets touches through to the preview. */
class CustomImagePreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        isClickable = false
    }
}
