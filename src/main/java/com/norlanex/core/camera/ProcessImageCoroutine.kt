package com.norlanex.core.camera

/**
 * Image processing step started from CameraEvaluationFragmentV2.onSuccessTakePictureV2.
 */
class ProcessImageCoroutine(private val source: CameraFragmentRef) {

    /**
     * Nothing is decoded until process() is called. It then passes every field of source to
     * decodeBitmapFor.
     */
    fun process() = CameraEvaluationFragmentV2.decodeBitmapFor(source.fragment, source.data, source.rotation, source.width, source.height)
}
