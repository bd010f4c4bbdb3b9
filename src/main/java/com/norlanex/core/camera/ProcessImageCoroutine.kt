package com.norlanex.core.camera

/**
 * Image processing step for one capture of CameraEvaluationFragment.
 */
class ProcessImageCoroutine(private val source: CameraFragmentRef) {

    /**
     * Nothing is decoded until process() is called. It then passes every field of source to
     * decodeBitmapFor.
     */
    fun process() = CameraEvaluationFragment.decodeBitmapFor(source.fragment, source.data, source.rotation, source.width, source.height)
}
