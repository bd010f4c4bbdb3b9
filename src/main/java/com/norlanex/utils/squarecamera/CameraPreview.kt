/*
 * Shows a live android.hardware.Camera preview in a SurfaceView, opening the camera when
 * constructed and resizing the view to the preview's aspect ratio. Surface callbacks drive it:
 * surfaceCreated attaches the holder, and surfaceChanged calls updatePreview, which picks 4:3
 * preview and picture sizes, resizes the layout, configures parameters and starts the preview.
 * mSurfaceConfiguring and surfaceChangedCallDepth are shared between those two methods, so a call
 * that changed the layout can leave configuring to a later call. Taps become a focus area for an
 * auto-focus pass, and the flash mode is loaded from FlashModeStore on open and saved back on
 * release.
 */
package com.norlanex.utils.squarecamera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.Camera
import android.os.Build
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.norlanex.format.FitMode
import java.util.Locale

/**
 * The FitMode decides how resizeToAspect scales the view, cameraId is the id given to Camera.open,
 * and the activity supplies the window rotation, configuration and flash store.
 */
@SuppressLint("ViewConstructor")
class CameraPreview(activity: Activity, mode: FitMode, cameraId: Int, cameraListener: CameraCaptureListener) : SurfaceView(activity), SurfaceHolder.Callback {
    var mCamera: Camera? = null
    var mPreviewSize: Camera.Size? = null
    var mPictureSizeList: List<Camera.Size>? = null

    var flashModes: List<String>? = null

    /**
     * Chosen by updatePreview through selectSize and applied in configureParameters, which throws
     * inside its try and applies nothing while this is null.
     */
    var mPictureSize: Camera.Size? = null
    private var cameraId: Int = 0
    private var flashMode: String? = null
    private var focusArea: Camera.Area? = null
    private var focusAreas: ArrayList<Camera.Area>? = null
    private var isTouching: Boolean = false
    private var touchX: Float = 0.toFloat()
    private var touchY: Float = 0.toFloat()
    /**
     * Filled from the supported preview sizes by openCamera or setCamera; updatePreview removes
     * each size whose preview fails to start, so the list only shrinks.
     */
    var mPreviewSizeList: MutableList<Camera.Size>? = null
    /**
     * Raised and lowered around updatePreview by surfaceChanged; at 1 or below, a call that
     * resized the layout returns before configuring the camera.
     */
    var surfaceChangedCallDepth = 0
    var mPreviewReadyCallback: PreviewReadyCallback? = null
    /**
     * Holds the result of the last resizeToAspect; while true, the next updatePreview skips size
     * selection and goes straight to configuring.
     */
    var mSurfaceConfiguring = false
    private var surfaceHolder: SurfaceHolder? = null
    var mActivity: Activity? = null
    private var cameraMode: FitMode? = null
    lateinit var mCameraListener: CameraCaptureListener
    private var orientationProvider: OrientationProvider? = null

    init {
        mActivity = activity
        cameraMode = mode
        this.surfaceHolder = holder
        surfaceHolder?.addCallback(this)
        surfaceHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        mCameraListener = cameraListener
        this.orientationProvider = OrientationProvider(this, activity)
        // The id must be assigned before openCamera, which opens this id; otherwise the field's
        // default 0 would be used.
        this.cameraId = cameraId

        // Runs last because openCamera reads mActivity for the stored flash mode and uses
        // cameraId.
        openCamera()
    }

    // Resizes the view to the preview aspect; returns true when the layout was changed
    private fun resizeToAspect(size: Camera.Size, portrait: Boolean, availableWidth: Int, availableHeight: Int): Boolean {
        try {
            val previewHeight: Float
            val previewWidth: Float
            // In portrait the size's width and height are swapped, so the preview is measured
            // along the view's upright axes.
            if (portrait) {
                previewHeight = size.width.toFloat()
                previewWidth = size.height.toFloat()
            } else {
                previewHeight = size.height.toFloat()
                previewWidth = size.width.toFloat()
            }
            // Example: a 640x480 size in portrait on 1080x1920 gives height scale 3.0 and width
            // scale 2.25; fill mode takes the larger, giving 1440x1920, which overflows the width;
            // FitToParent takes the width scale, giving 1080x1440.
            var scale = availableHeight.toFloat() / previewHeight
            val widthScale = availableWidth.toFloat() / previewWidth
            if (cameraMode == FitMode.FitToParent) {
                scale = widthScale
            } else {
                if (scale < widthScale) {
                    scale = widthScale
                }
            }
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            val layoutHeight = (previewHeight * scale).toInt()
            val layoutWidth = (scale * previewWidth).toInt()
            // The layout params are only written when the size differs, and true tells
            // updatePreview the surface will change size. A parent whose params are not
            // FrameLayout.LayoutParams makes the cast throw, which returns false.
            if (layoutWidth != width || layoutHeight != height) {
                layoutParams.height = layoutHeight
                layoutParams.width = layoutWidth
                setLayoutParams(layoutParams)
                return true
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false

    }

    private val defaultCameraIndex: Int
        get() = 0

    // Rotation of a captured picture for the current device orientation
    internal val pictureRotation: Int
        get() {
            try {
                val orientation: Int?
                val i: Int
                orientation = orientationProvider?.currentOrientation()
                val cameraInfo = Camera.CameraInfo()
                Camera.getCameraInfo(cameraId, cameraInfo)
                // Facing 1 is the front camera, whose rotation runs the opposite way. Example:
                // back sensor 90 with device 90 gives 180; front sensor 270 with device 90 gives
                // (270-90+360)%360 = 180.
                if (cameraInfo.facing == 1) {
                    i = (cameraInfo.orientation - orientation!! + 360) % 360
                } else {
                    i = (cameraInfo.orientation + orientation!!) % 360
                }
                return i
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including a null orientation reaching the !!, yields 90.
                return 90
            }

        }

    private fun configureParameters(parameters: Camera.Parameters, portrait: Boolean) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                val i: Int
                // Display rotation 1 maps to 0 degrees, 2 to 270 and 3 to 180; rotation 0, other
                // values or a missing activity fall to 90.
                when (mActivity?.getWindowManager()?.getDefaultDisplay()?.getRotation()) {
                    1 -> i = 0
                    2 -> i = 270
                    3 -> i = 180
                    else -> i = 90
                }
                timber.log.Timber.d("angle: $i")
                mCamera?.setDisplayOrientation(i)
            } else {
                parameters.set("orientation", "landscape")
            }
            // Needs mPreviewSize and mPictureSize from updatePreview; if either is null the !!
            // throws and the catch below drops every change.
            parameters.setPreviewSize(mPreviewSize!!.width, mPreviewSize!!.height)
            parameters.setPictureSize(mPictureSize!!.width, mPictureSize!!.height)

            // Continuous-picture focus is preferred, auto is the fallback, and otherwise the focus
            // mode stays as it is.
            if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            } else if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            }

            // The chosen flash mode is applied only when the camera lists it as supported.
            if (flashModes != null && flashModes!!.contains(flashMode)) {
                parameters.flashMode = flashMode
            }

            parameters.sceneMode = Camera.Parameters.SCENE_MODE_AUTO
            parameters.whiteBalance = Camera.Parameters.WHITE_BALANCE_AUTO
            parameters.exposureCompensation = 0
            parameters.pictureFormat = ImageFormat.JPEG
            parameters.jpegQuality = 100

            // Case-insensitive match on one device model string, for which the auto-exposure and
            // white-balance locks are explicitly released.
            if (Build.MODEL.toLowerCase(Locale.getDefault()) == "ASUS_X008DA".toLowerCase(Locale.getDefault())) {
                parameters.setAutoExposureLock(false)
                parameters.setAutoWhiteBalanceLock(false)
            }

            // Nothing set above reaches the camera until this assignment.
            mCamera?.parameters = parameters
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun findCameraId(): Int {
        var foundId: Int
        try {
            val isCameraFront = mActivity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
            // A device reporting the front-camera feature gets CAMERA_FACING_FRONT, which is also
            // stored in cameraId; a null package manager fails the !! and yields index 0 without
            // touching cameraId.
            foundId = if (isCameraFront!!) Camera.CameraInfo.CAMERA_FACING_FRONT else defaultCameraIndex
            cameraId = foundId
        } catch (e: Exception) {
            e.printStackTrace()
            foundId = defaultCameraIndex
        }

        return foundId
    }

    fun resolveCameraId(): Int {
        // From the back camera this looks for the front one and switches cameraId to it; from any
        // other id it returns 0 and leaves cameraId unchanged.
        return if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) findCameraId() else defaultCameraIndex
    }

    // Largest 4:3 size, or the last size when none matches
    fun selectSize(sizes: List<Camera.Size>?): Camera.Size? {
        var result: Camera.Size? = null
        sizes!!.forEach({ size ->

            if (size.width / 4 == size.height / 3) {
                val isAspectMatch = true
                val isLarger = result?.let { size.width > it.width } ?: true
                if (isAspectMatch && isLarger) {
                    result = size
                }
            }
        })

        result?.let {
            return it
        }

        // With no 4:3 match the last entry is returned; a null list fails the !! and an empty list
        // has no last index, so both throw to the caller's try.
        return sizes[sizes.size - 1]
    }

    fun updatePreview(width: Int, height: Int) {
        try {
            mCamera?.stopPreview()

            val parameters = mCamera?.parameters
            val portrait = isPortrait()

            if (!mSurfaceConfiguring) {
                // Prefers what remains of mPreviewSizeList and falls back to the camera's full
                // supported list once it is empty or null.
                val sizes = mPreviewSizeList?.takeIf { it.isNotEmpty() } ?: mCamera?.parameters?.supportedPreviewSizes
                val previewSize = selectSize(sizes)

                val pictureSizes = mCamera?.parameters?.supportedPictureSizes
                val pictureSize = selectSize(pictureSizes)

                mPreviewSize = previewSize
                mPictureSize = pictureSize

                // A null preview size throws here and is caught by the outer try, so the preview
                // is not started.
                mSurfaceConfiguring = resizeToAspect(previewSize!!, portrait, width, height)

                // On a surfaceChanged at depth 1 that resized the view, configuring waits for a
                // later call, which arrives with mSurfaceConfiguring true. At greater depth,
                // configuring continues in this call.
                if (mSurfaceConfiguring && surfaceChangedCallDepth <= 1) {
                    return
                }
            }

            configureParameters(parameters!!, portrait)
            mSurfaceConfiguring = false

            try {
                mCamera?.startPreview()
                mCamera?.autoFocus(null)
            } catch (e: Exception) {
                timber.log.Timber.d("Failed to start preview: " + e.message)

                // The failed size leaves mPreviewSizeList and is cleared; the next remaining size
                // is tried and the ready callback below is skipped.
                mPreviewSizeList?.remove(mPreviewSize)
                mPreviewSize = null

                // Each failure removes one size, so the recursion ends once a size starts or the
                // list is empty.
                if (mPreviewSizeList?.isNotEmpty() == true) {
                    updatePreview(width, height)
                }
                return
            }

            // Reached only after startPreview succeeded, so the ready callback never fires for a
            // failed start.
            if (mPreviewReadyCallback != null) {
                mPreviewReadyCallback?.onPreviewReady()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun focusAtTouch(parameters: Camera.Parameters) {
        val x = touchX
        val y = touchY

        try {
            // Focus is left unchanged when the 100x100 box around the touch is not fully inside
            // -1000..1000. Example: a touch mapped to (500, 200) gives (450, 150, 550, 250).
            if (!updateFocusArea(x, y)) {
                return
            }

            val supportedFocusModes = parameters.supportedFocusModes

            // Without auto-focus support the tap does nothing. Otherwise the mode stays AUTO after
            // the focus pass until configureParameters sets it again.
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.focusAreas = focusAreas
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                mCamera!!.parameters = parameters
                mCamera!!.autoFocus(aFLocal)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun handleTouch(motionEvent: MotionEvent): Boolean {
        try {
            // Masking the action also catches multi-touch events. ACTION_UP focuses only after a
            // single-finger press, because a second finger cancels focusing and clears isTouching.
            when (motionEvent.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    isTouching = true
                    touchX = motionEvent.x
                    touchY = motionEvent.y
                }
                MotionEvent.ACTION_UP -> if (isTouching && mCamera != null) {
                    focusAtTouch(mCamera!!.parameters)
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    mCamera?.cancelAutoFocus()
                    isTouching = false
                }
            }
            // Returns true for every event, handled or not; false only when an exception was
            // caught.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Result of the tap-triggered focus pass is ignored.
     */
    private val aFLocal = Camera.AutoFocusCallback { _, _ -> }

    fun isPortrait(): Boolean {
        // Returns false when the activity or its configuration is missing.
        return mActivity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    // Moves the focus area around the touch point when it stays within the -1000..1000 bounds
    private fun updateFocusArea(x: Float, y: Float): Boolean {
        val areaSize = 50
        // Maps view pixels to the camera's -1000..1000 area space; for a 1000-pixel-wide view, x =
        // 750 gives 750/1000*2000-1000 = 500.
        val areaX = x / width.toFloat() * 2000f - 1000f
        val areaY = y / height.toFloat() * 2000f - 1000f
        val left = (areaX - areaSize.toFloat()).toInt()
        val right = (areaX + areaSize.toFloat()).toInt()
        val top = (areaY - areaSize.toFloat()).toInt()
        val bottom = (areaY + areaSize.toFloat()).toInt()

        try {
            if (MIN_FOCUS_BOUND <= left && left <= 1000 && MIN_FOCUS_BOUND <= right && right <= 1000 && MIN_FOCUS_BOUND <= top && top <= 1000 && MIN_FOCUS_BOUND <= bottom && bottom <= 1000) {
                // focusArea is the same object held in focusAreas, so changing its rect changes
                // the list given to the parameters. Before openCamera sets it, nothing is updated
                // but true is still returned.
                focusArea?.rect?.set(left, top, right, bottom)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun toggleFlash(value: Boolean): String? {
        try {
            if (flashModes != null) {
                if (value) {
                    // Cycles auto, on, off, back to auto; null or any other mode stays as it is,
                    // yet the parameters are still re-applied.
                    when (flashMode) {
                        null -> {
                        }
                        Camera.Parameters.FLASH_MODE_AUTO -> flashMode = Camera.Parameters.FLASH_MODE_ON
                        Camera.Parameters.FLASH_MODE_ON -> flashMode = Camera.Parameters.FLASH_MODE_OFF
                        Camera.Parameters.FLASH_MODE_OFF -> flashMode = Camera.Parameters.FLASH_MODE_AUTO
                        else -> {
                        }
                    }
                    // Without an open camera the !! throws and the method returns FLASH_MODE_AUTO
                    // whatever flashMode holds.
                    configureParameters(mCamera!!.parameters, isPortrait())
                }
            } else {
                // A camera with no flash modes leaves the mode null, so releaseCamera stores
                // nothing.
                flashMode = null
            }
            return flashMode
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Camera.Parameters.FLASH_MODE_AUTO
    }

    fun openCamera() {
        try {
            mCamera = Camera.open(cameraId)
            mCamera?.parameters?.supportedPreviewSizes
            val parameters = mCamera?.parameters
            mPreviewSizeList = parameters?.supportedPreviewSizes
            mPictureSizeList = parameters?.supportedPictureSizes
            flashModes = parameters?.supportedFlashModes
            flashMode = FlashModeStore.loadFlashMode(mActivity!!)
            // One focus area of weight 1000 whose rect updateFocusArea later sets; if Camera.open
            // throws, these stay null and taps change no area.
            focusArea = Camera.Area(Rect(), 1000)
            focusAreas = ArrayList()
            focusAreas?.add(focusArea!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun releaseCamera() {
        try {
            val camera = mCamera ?: return
            // Callbacks are cleared and the preview stopped before release, and mCamera is nulled
            // so later safe calls do nothing.
            camera.setPreviewCallback(null)
            camera.stopPreview()
            camera.release()
            mCamera = null

            if (flashMode != null) {
                // Saved only after a successful release, so flashMode is never stored when no
                // camera was open.
                FlashModeStore.saveFlashMode(mActivity!!, flashMode!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun capturePhoto() {
        try {
            // The JPEG arrives in a PictureCallback built with this view; nothing happens when no
            // camera is open.
            mCamera?.takePicture(null, null, PictureCallback(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCamera(newCamera: Camera?) {
        // Only the size lists are refreshed from the new camera; flash modes, flash mode and focus
        // areas stay as before.
        mCamera = newCamera
        if (newCamera != null) {
            val params = newCamera.parameters
            mPreviewSizeList = params.supportedPreviewSizes
            mPictureSizeList = params.supportedPictureSizes

            params.isZoomSupported()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The counter brackets updatePreview so it can tell this surface change apart from nested
        // ones.
        surfaceChangedCallDepth++
        updatePreview(width, height)
        surfaceChangedCallDepth--
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            surfaceHolder = holder
            mCamera?.setPreviewDisplay(holder)
        } catch (exception: Exception) {
            // When attaching the holder fails, the camera is released and cleared, so the later
            // preview steps find no camera.
            if (mCamera != null) {
                mCamera?.release()
            }
            mCamera = null
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Goes through releaseCamera, so the current flash mode is stored too.
        releaseCamera()
    }

    companion object {
        /**
         * Lower limit of the camera's area coordinates; updateFocusArea writes the upper limit as
         * 1000.
         */
        private val MIN_FOCUS_BOUND = -1000
    }
}
