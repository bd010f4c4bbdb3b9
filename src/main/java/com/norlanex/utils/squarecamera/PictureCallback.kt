package com.norlanex.utils.squarecamera

import android.hardware.Camera

/**
 * Hands a taken picture to the preview's capture listener with the rotation for the current device
 * orientation and the picture size.
 */
@Suppress("DEPRECATION")
class PictureCallback(private val preview: CameraPreview) : Camera.PictureCallback {
    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        val size = try { camera?.parameters?.pictureSize } catch (e: Exception) { null }
        preview.mCameraListener.process(data, preview.pictureRotation, size?.width, size?.height)
    }
}
