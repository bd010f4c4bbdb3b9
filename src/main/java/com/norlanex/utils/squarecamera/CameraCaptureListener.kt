package com.norlanex.utils.squarecamera

/** Receives the picture CameraPreview took, with its rotation and size. */
interface CameraCaptureListener {
    fun process(byteArray: ByteArray?, rotation: Int, squareWidth: Int?, wantedHeight: Int?)
}
