package com.norlanex.core.camera

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The fragment GeneralCameraActivity shows under TAG; it keeps the image name, origin and tag the
 * activity was started with as its arguments.
 */
class CameraFragment : Fragment() {

    companion object {
        const val TAG = "CameraFragment"

        fun newInstance(imgName: String?, from: String?, tag: String?): CameraFragment = CameraFragment().apply {
            arguments = bundleOf("imgName" to imgName, "from" to from, "tag" to tag)
        }
    }
}
