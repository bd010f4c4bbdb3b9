package com.norlanex.utils.squarecamera

/** Told when CameraPreview has started its preview. */
interface PreviewReadyCallback {
    fun onPreviewReady()
}
