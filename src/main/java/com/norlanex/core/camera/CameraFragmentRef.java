package com.norlanex.core.camera;

/**
 * One capture as its result and error callbacks see it: the fragment that took it and the frame
 * it handed to process (bytes, rotation and the square's width and height).
 */
public final class CameraFragmentRef {
    final CameraEvaluationFragment fragment;
    final byte[] data;
    final byte[] imageBytes;
    final int rotation;
    final Integer width;
    final Integer height;

    CameraFragmentRef(CameraEvaluationFragment fragment, byte[] data, int rotation, Integer width, Integer height) {
        this.fragment = fragment;
        this.data = data;
        this.imageBytes = data;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
    }
}
