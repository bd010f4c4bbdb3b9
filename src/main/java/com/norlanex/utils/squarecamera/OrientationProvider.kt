package com.norlanex.utils.squarecamera

import android.app.Activity
import android.view.View

/** The device rotation in degrees (0, 90, 180 or 270) for the camera preview. */
class OrientationProvider(private val view: View, private val activity: Activity) {
    @Suppress("DEPRECATION")
    fun currentOrientation(): Int? = (view.display ?: activity.windowManager.defaultDisplay)?.rotation?.times(90)
}
