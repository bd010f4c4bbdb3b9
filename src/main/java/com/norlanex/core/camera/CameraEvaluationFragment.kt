/*
 * Runs the camera step of a vehicle evaluation: the driver works through a list of required photos
 * kept in AppPrefs, captures each one, and the fragment uploads it and tracks which photos are
 * done. A capture arrives in process, is cropped to a square bitmap and handed to the presenter
 * for validation. A retry path saves the shown image to a file, reloads it with Glide and sends it
 * through either the evaluation or the asset upload. The presenter reports back through the
 * UploadView callbacks, which mark the photo uploaded and enable submit once every photo is done.
 * Lifecycle order matters: onCreate restores the camera id and flash mode, onViewCreated builds
 * the list and sets currentIndex, onResume creates a fresh preview, and onStop releases it.
 */
package com.norlanex.core.camera

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import coil.load
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.norlanex.R
import com.norlanex.base.viewBinding
import com.norlanex.core.evaluation.EvaluationType
import com.norlanex.core.evaluation.EvaluationOdometerActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.binding.CameraBinding
import com.norlanex.binding.LinearLayoutBinding
import com.norlanex.format.FitMode
import com.norlanex.format.isValidUrl
import com.norlanex.model.EvalPhotoMdl
import com.norlanex.model.EvalTimeTrackerMdl
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.model.evaluation.UploadPhotoMdl
import com.norlanex.utils.CutDividerDecoration
import com.norlanex.utils.OnItemClickListener
import com.norlanex.utils.showToast
import com.norlanex.utils.showWarning
import com.norlanex.utils.squarecamera.CameraCaptureListener
import com.norlanex.utils.squarecamera.CameraImages
import com.norlanex.utils.squarecamera.CameraPreview
import com.norlanex.utils.squarecamera.FlashModeStore
import com.norlanex.utils.squarecamera.SquareImageView
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import splitties.fragmentargs.arg
import splitties.intents.start

// The camera screen reads CameraBinding's views under their layout id names, and the photos kept
// in AppPrefs through a getter.
private val CameraBinding.tvCameraTitle get() = titleText
private val CameraBinding.flash get() = flashButton
private val CameraBinding.captureImageButton get() = captureButton
private val CameraBinding.rvPhoto get() = photoList
private val CameraBinding.ivCurrentPhoto get() = currentPhoto
private val CameraBinding.photo get() = photoView
private val LinearLayoutBinding.lyprogress get() = rootLayout
private fun AppPrefs.getEvalPhotos() = evalPhotos

/**
 * Serves both as the capture listener that CameraPreview calls with raw image bytes (process) and
 * as the UploadView the presenter reports upload results to.
 */
class CameraEvaluationFragment : Fragment(R.layout.fragment_camera_v4), CameraCaptureListener, UploadView {

    private lateinit var photoAdapter: EvalPhotoAdapter
    private lateinit var preview: CameraPreview
    /**
     * Koin builds the presenter with this fragment as its parameter, and only on first use.
     */
    private val presenterLazy by inject<CameraPresenter> {
        parametersOf(this)
    }

    private val binding by viewBinding(CameraBinding::bind)

    /**
     * Index into the AppPrefs photo list of the selected slot; setupPhotoList and item clicks set
     * it, and refreshCurrentPhoto and showPhotoGuide read it.
     */
    private var currentIndex = 0
    /**
     * Set only in saveRetakenImage; the upload callbacks subtract it from the current time, so it
     * must be set before an upload reports success.
     */
    private var captureStartTime: Long? = null
    private var apiDuration: Long? = null
    private var cameraId = 0
    /**
     * Holds "auto", "on" or "off", or an empty string when the preview reports no flash mode.
     */
    private var flashMode = "auto"
    private var currentPhoto: EvalPhotoMdl? = null
    /**
     * Read once when the fragment is constructed; whether evaluationSchedule is null decides the
     * upload route and whether submit moves on.
     */
    private var driverProfile = AppPrefs.getDriverProfile()
    private var errorSnackbar: Snackbar? = null

    /**
     * Stored in the fragment arguments, so it survives recreation; goToEvalOdometer forwards it to
     * the next screen.
     */
    var evalType: EvaluationType by arg()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.lyprogress.visibility = View.GONE
        binding.tvCameraTitle.visibility = View.VISIBLE
        binding.tvCameraTitle.setSingleLine()
        binding.tvCameraTitle.isSelected = true

        // Must run before refreshCurrentPhoto, because it sets the currentIndex that
        // refreshCurrentPhoto reads.
        setupPhotoList()

        //setup button
        binding.btnSubmit.isEnabled = AppPrefs.getEvalPhotos().all { it.isUpload }
        binding.btnSubmit.setOnClickListener { submitEvaluation() }
        binding.infoLayout.setOnClickListener { showPhotoGuide() }
        binding.backLayout.setOnClickListener { goBack() }
        binding.changeCameraButton.setOnClickListener { resetCamera() }
        binding.flash.setOnClickListener { toggleFlash() }
        // The preview field is assigned in onResume, after this runs; the lambda reads it at click
        // time, when the preview exists.
        binding.captureImageButton.setOnClickListener { preview.capturePhoto() }

        AppPrefs.setUploadSuccess(false)
        refreshCurrentPhoto()
    }

    override fun onResume() {
        super.onResume()
        // Clears the old preview view so that only one CameraPreview is attached after each
        // resume.
        binding.cameraPreview.removeAllViews()
        createPreview(cameraId)
    }

    override fun onStop() {
        super.onStop()
        // The camera is released on every stop; onResume builds a new preview instead of reusing
        // this one.
        preview.releaseCamera()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones onCreate reads back.
        outState.putInt("camera_id", cameraId)
        outState.putString("flash_mode", flashMode)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            cameraId = 0
            flashMode = FlashModeStore.getFlashMode(requireActivity())
        } else {
            cameraId = savedInstanceState.getInt("camera_id")
            // A missing saved flash mode becomes an empty string.
            flashMode = savedInstanceState.getString("flash_mode") ?: ""
        }
    }

    /**
     * runBlocking blocks the calling thread; the async block is awaited at once, so the bitmap is
     * fully built before validatePhoto runs. The success action and the error handler each get
     * their own CameraFragmentRef built from the same arguments. Any exception, including a null
     * byteArray, is printed and the capture is dropped.
     */
    override fun process(byteArray: ByteArray?, rotation: Int, squareWidth: Int?, wantedHeight: Int?) {
        try {
            runBlocking {
                val bitmap = async {
                    createSquareBitmap(byteArray, rotation, squareWidth, wantedHeight)
                }.await()

                presenterLazy.validatePhoto(
                    byteArray,
                    PhotoCaptureResultAction(CameraFragmentRef(this@CameraEvaluationFragment, byteArray, rotation, squareWidth, wantedHeight), bitmap),
                    CaptureErrorHandler(CameraFragmentRef(this@CameraEvaluationFragment, byteArray, rotation, squareWidth, wantedHeight))
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Decodes the captured bytes, rotates and crops them to a square, then scales to 1024x1024.
    private fun createSquareBitmap(byteArray: ByteArray?, rotation: Int, squareWidth: Int?, wantedHeight: Int?): Bitmap {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        // A null byteArray makes the !! throw here, before decoding.
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray?.size!!, options)
        val w = squareWidth
        val h = wantedHeight
        // Both sides take the smaller of squareWidth and wantedHeight, so the crop is a square
        // from the top-left corner; e.g. 1080 and 1440 give a 1080x1080 region. Both values must
        // be non-null.
        val width = if (w!! > h!!) h else w
        val height = if (w > h) h else w
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        val newBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        // The decoded source is recycled only after the rotated copy exists.
        bitmap.recycle()
        val scaledBitmap = Bitmap.createScaledBitmap(newBitmap, 1024, 1024, true)
        newBitmap.recycle()

        return scaledBitmap
    }

    private fun resetCamera() {
        // Asks the preview which camera id to switch to, then tears down and rebuilds the preview
        // with it.
        cameraId = preview.resolveCameraId()
        preview.releaseCamera()
        binding.cameraPreview.removeAllViews()
        createPreview(cameraId)
        // A null or empty mode from the new preview hides the flash button; INVISIBLE keeps its
        // space in the layout.
        flashMode = preview.toggleFlash(false) ?: ""
        binding.flash.visibility = if (flashMode.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun goBack() {
        requireActivity().onBackPressed()
    }

    private fun loadImage(position: Int) {
        val target = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
            ) {
                try {
                    // A bitmap of 2x2 pixels or smaller counts as a failed load and shows the
                    // retry snackbar instead of uploading.
                    if (bitmap.width > 2 && bitmap.height > 2) {
                        // A vehicle photo of a scheduled evaluation goes up through the evaluation
                        // endpoint; an asset photo, or any photo without a schedule, as an asset.
                        if (driverProfile?.evaluationSchedule != null && AppPrefs.getEvalPhotos()[position].assetEvaluationUuid == null)
                            uploadPhoto(position)
                        else
                            uploadAsset(position)
                    } else {
                        // The callback can arrive after the fragment is detached; this guard keeps
                        // binding and snackbar use to while it is added.
                        if (isAdded) {
                            binding.progressBar.lyprogress.visibility = View.GONE
                            errorSnackbar = createRetrySnackbar(position)
                            errorSnackbar?.show()

                            AppPrefs.setUploadSuccess(false)
                        }
                        AppPrefs.setUploadSuccess(false)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (isAdded) {
                    binding.progressBar.lyprogress.visibility = View.GONE
                    errorSnackbar = createRetrySnackbar(position)
                    errorSnackbar?.show()
                    // Unlike the tiny-bitmap branch, a failed load re-enables submit.
                    binding.btnSubmit.isEnabled = true

                    AppPrefs.setUploadSuccess(false)
                }
                AppPrefs.setUploadSuccess(false)
            }
        }

        // The photo must already have a local image file; a null makes the !! throw before Glide
        // is called.
        val imagePath = AppPrefs.getEvalPhotos()[position].image!!
        Glide.with(requireContext()).asBitmap().load(imagePath).into(target)
    }

    private fun setupPhotoList() {
        binding.rvPhoto.setHasFixedSize(true)
        val mEvalPhotoList = AppPrefs.getEvalPhotos()
        photoAdapter = EvalPhotoAdapter(mEvalPhotoList, object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A click moves the selection, the title and the guide image to that photo, then
                // shows either its stored photo or the capture button.
                photoAdapter.updateSelectedItem(position)
                currentPhoto = AppPrefs.getEvalPhotos()[position]
                currentIndex = position

                binding.tvCameraTitle.text = currentPhoto?.title ?: ""
                // Every photo a user can click must have imgGuide set; otherwise the !! throws
                // inside the click handler.
                binding.guideImage.setImageResource(currentPhoto!!.imgGuide!!)

                currentPhoto?.let { showPhoto(it) }
            }
        }, requireActivity())

        binding.rvPhoto.adapter = photoAdapter
        binding.rvPhoto.addItemDecoration(CutDividerDecoration(requireContext()))

        // Counts leading uploaded photos, which is the index of the first photo not yet uploaded;
        // e.g. [up, up, not, up] gives 2. With all three of three uploaded it gives 3, past
        // lastIndex 2, so the else branch picks the last photo.
        val lastPosition = mEvalPhotoList.takeWhile { it.isUpload }.size
        var selectedPosition = lastPosition
        try {
            // On an empty list, lastIndex is -1, so the else branch runs and last() throws; the
            // fallback also throws and is swallowed, leaving currentIndex at -1, and
            // refreshCurrentPhoto skips empty lists.
            if (mEvalPhotoList.lastIndex >= lastPosition) {
                photoAdapter.updateSelectedItem(lastPosition)
                currentPhoto = mEvalPhotoList[lastPosition]
            } else {
                photoAdapter.updateSelectedItem(mEvalPhotoList.lastIndex)
                currentPhoto = mEvalPhotoList.last()
                selectedPosition = mEvalPhotoList.lastIndex
            }
            currentIndex = selectedPosition

            binding.tvCameraTitle.text = currentPhoto?.title ?: ""
            binding.guideImage.setImageResource(currentPhoto?.imgGuide!!)
        } catch (e: Exception) {
            // Fallback for a failure above, such as a missing imgGuide: selects the last photo and
            // scrolls the list to it.
            e.printStackTrace()
            try {
                selectedPosition = mEvalPhotoList.lastIndex
                currentIndex = selectedPosition

                photoAdapter.updateSelectedItem(mEvalPhotoList.lastIndex)
                currentPhoto = mEvalPhotoList.last()

                binding.tvCameraTitle.text = currentPhoto?.title ?: ""
                binding.guideImage.setImageResource(currentPhoto?.imgGuide!!)
                binding.rvPhoto.layoutManager?.scrollToPosition(mEvalPhotoList.lastIndex)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun showPhoto(photoMdl: EvalPhotoMdl) {
        // A null imageURL is treated as an empty string; only a valid URL shows the stored photo,
        // and anything else switches to capture mode.
        binding.ivCurrentPhoto.visibility = if ((photoMdl.imageURL ?: "").isValidUrl()) View.VISIBLE else View.GONE
        if ((photoMdl.imageURL ?: "").isValidUrl()) {
            showCurrentPhoto(photoMdl)
        } else {
            showCaptureButton()
        }
    }

    private fun showCurrentPhoto(photoMdl: EvalPhotoMdl) {
        // Coil loads the server image; the shutter turns into a retake button whose click only
        // hides the photo and switches to capture mode, without capturing.
        binding.ivCurrentPhoto.load(photoMdl.imageURL)
        binding.captureImageButton.load(R.drawable.ic_shutter_retake)
        binding.captureImageButton.setOnClickListener {
            binding.ivCurrentPhoto.visibility = View.GONE
            showCaptureButton()
        }
    }

    private fun showCaptureButton() {
        // Entering capture mode always opens the guide sheet in retake mode first, then restores
        // the shutter icon and its capture click.
        showPhotoGuide(true)
        binding.captureImageButton.load(R.drawable.ic_shutter)
        binding.captureImageButton.setOnClickListener {
            preview.capturePhoto()
        }
    }

    private fun showPhotoGuide(isRetake: Boolean = false) {
        try {
            // Reads the photo at currentIndex, not a passed-in photo; an index of -1 or out of
            // range throws, and the exception is printed.
            val currentPhoto = AppPrefs.getEvalPhotos()[currentIndex]
            PhotoGuideBottomSheet(
                    requireContext(),
                    currentPhoto.imgInfo ?: R.drawable.img_thumbnail,
                    currentPhoto.textInfo ?: "",
                    (!(currentPhoto.imageURL ?: "").isValidUrl() || isRetake)
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createPreview(cameraId: Int) {
        // Each call replaces the preview field with a new CameraPreview that reports captures to
        // this fragment, so onStop releases the latest one.
        preview = CameraPreview(
                requireActivity(),
                FitMode.FitToParent,
                cameraId,
                this
        )
        val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Index 0 puts the preview below the container's other children.
        binding.cameraPreview.addView(preview, 0, params)
        // Touches on the container go to the preview, and its return value decides whether the
        // event is consumed.
        binding.cameraPreview.setOnTouchListener { _, event ->
            preview.handleTouch(event)
        }
        // The flash mode is reloaded from the store after every preview is built.
        loadFlashMode()
    }

    private fun loadFlashMode() {
        try {
            // The stored value is matched case-insensitively and normalised to lowercase; an
            // unknown value is kept as it is and leaves the icon unchanged.
            flashMode = FlashModeStore.getFlashMode(requireContext())

            if (flashMode.equals("auto", true)) {
                flashMode = "auto"
                binding.flash.setImageResource(R.drawable.ic_flash_auto)
            } else if (flashMode.equals("on", true)) {
                flashMode = "on"
                binding.flash.setImageResource(R.drawable.ic_flash)
            } else if (flashMode.equals("off", true)) {
                flashMode = "off"
                binding.flash.setImageResource(R.drawable.ic_flash_off)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createRetrySnackbar(position: Int): Snackbar {
        // Anchored to the progress layout and shown until dismissed, so the retry stays on screen.
        val snackbar = Snackbar.make(binding.progressBar.lyprogress, R.string.upload_image_failed, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(requireContext().getString(R.string.retry)) {
            // Call the retry method
            val photoView = binding.photo
            saveRetakenImage(photoView, position)
            binding.btnSubmit.isEnabled = false
            AppPrefs.setUploadSuccess(true)

            // Make sure to dismiss this snackbar
            errorSnackbar?.dismiss()
        }

        return snackbar
    }

    private fun refreshCurrentPhoto() {
        val listPhotos = AppPrefs.getEvalPhotos()
        if (listPhotos.isNotEmpty()) {
            // Relies on currentIndex from setupPhotoList; the isNotEmpty guard covers the -1 left
            // by an empty list.
            val currentPhoto = listPhotos[currentIndex]
            showPhoto(currentPhoto)
        }
    }

    private fun submitEvaluation() {
        try {
            // Without an evaluation schedule, submit does nothing.
            if (driverProfile?.evaluationSchedule != null) {
                // One photo not yet uploaded is enough to show the message and stay on this
                // screen.
                if (AppPrefs.getEvalPhotos().any { !it.isUpload }) {
                    showToast(R.string.eval_message, Toast.LENGTH_LONG)
                    return
                }
                goToEvalOdometer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun goToEvalOdometer() {
        // evalId comes from the first photo; odoImageUrl comes from the first photo whose tag
        // contains "odometer", ignoring case, and becomes "" if there is none.
        start(EvaluationOdometerActivity) { _, extras -> with(extras) {
            evalType = this@CameraEvaluationFragment.evalType
            evalId = AppPrefs.getEvalPhotos().firstOrNull()?.evaluationUuid ?: ""
            odoImageUrl =
                    AppPrefs.getEvalPhotos().firstOrNull { it.tag?.contains("odometer", true) == true }?.imageURL
                            ?: ""
        } }
        // Finishing the host activity means back from the odometer screen does not return to the
        // camera.
        requireActivity().finish()
    }

    private fun toggleFlash() {
        try {
            // The preview returns its new mode, which is lowercased and then mapped on→off,
            // off→auto and auto→on; an empty or unknown value matches no branch and is kept.
            flashMode = (preview.toggleFlash(true) ?: "").lowercase(Locale.getDefault())
            when (flashMode) {
                "on" -> {
                    flashMode = "off"
                    binding.flash.setImageResource(R.drawable.ic_flash)
                }
                "off" -> {
                    flashMode = "auto"
                    binding.flash.setImageResource(R.drawable.ic_flash_off)
                }
                "auto" -> {
                    flashMode = "on"
                    binding.flash.setImageResource(R.drawable.ic_flash_auto)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveRetakenImage(squareImageView: SquareImageView, position: Int) {
        try {
            val driverId = AppPrefs.getDriverProfile()?.uuid ?: ""
            // Names the file from the driver uuid and the time in whole seconds; e.g. uuid "abc"
            // at 12345678 ms gives "abc_12345.jpg".
            val photoName = "${driverId}_${System.currentTimeMillis() / 1000}.jpg"
            // The start time for the upload log is taken here, before saving and uploading.
            captureStartTime = Date().time
            
            // The image view's drawable must be a BitmapDrawable; any other type throws and is
            // printed.
            val bitmap = (squareImageView.drawable as BitmapDrawable).bitmap

            // Save the image to local storage
            val uri = CameraImages.saveSquareImage(
                requireActivity(), bitmap, photoName
            )
            
            // Update the photo with the saved file
            AppPrefs.getEvalPhotos()[position].image = uri?.toFile()

            // loadImage reads the saved file back through Glide, and its callback picks the upload
            // route.
            loadImage(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun uploadPhoto(position: Int) {
        try {
            // The evaluation uuid, the photo uuid and the image must all be non-null; a failure is
            // only printed, with no error shown.
            val currentPhoto = AppPrefs.getEvalPhotos()[position]
            presenterLazy.uploadPhotoEvaluation(
                currentPhoto.evaluationUuid!!,
                currentPhoto.photoUuid!!,
                currentPhoto.image!!,
                position
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun uploadAsset(position: Int) {
        val currentPhoto = AppPrefs.getEvalPhotos()[position]
        // Prefers the asset evaluation uuid and falls back to the evaluation uuid; there is no try
        // here, so a null throws to the caller.
        presenterLazy.uploadPhoto(
            (currentPhoto.assetEvaluationUuid ?: currentPhoto.evaluationUuid)!!,
            currentPhoto.image!!,
            position
        )
    }

    override fun onUploadSuccess(v: BaseMdlAuthV2<UploadPhotoMdl>?, position: Int) {
        try {
            // The end time is start plus duration, which equals now; the !! requires
            // captureStartTime, and if it is null the catch skips marking the photo.
            apiDuration = Date().time - captureStartTime!!

            val evalTimeTrackerMdl = EvalTimeTrackerMdl().apply {
                apiStartTime = AppPrefs.formatDate(captureStartTime!!)
                apiEndTime = AppPrefs.formatDate(captureStartTime!! + apiDuration!!)
                evalUuid = AppPrefs.getEvalPhotos()[position].evaluationUuid!!
                driverUuid = driverProfile!!.uuid
                tag = "EVAL_TIME_TAG"
            }
            // The timing record goes out as Gson JSON under the tag, followed by a data usage log.
            val messageLog = Gson().toJson(evalTimeTrackerMdl)
            presenterLazy.sendLog("EVAL_TIME_TAG", messageLog)
            presenterLazy.sendDataUsageLog()

            AppPrefs.setUploadSuccess(false)

            // The server's image URL replaces the local state, and the photo counts as uploaded;
            // v.data.image must be present.
            AppPrefs.getEvalPhotos()[position].apply {
                imageURL = v!!.data!!.image
                isUpload = true
                isLoading = false
            }

            photoAdapter.refreshItemState(position)
            // Submit turns on once the last photo is marked uploaded.
            binding.btnSubmit.isEnabled = AppPrefs.getEvalPhotos().all { it.isUpload }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPhotoUploaded(v: BaseMdlAuthV2<UploadPhotoMdl>?, position: Int) {
        try {
            apiDuration = Date().time - captureStartTime!!
            // start tracking eval time
            try {
                val evalTimeTrackerMdl = EvalTimeTrackerMdl().apply {
                    apiStartTime = AppPrefs.formatDate(captureStartTime!!)
                    apiEndTime = AppPrefs.formatDate(captureStartTime!! + apiDuration!!)
                    evalUuid = AppPrefs.getEvalPhotos()[position].evaluationUuid!!
                    driverUuid = driverProfile!!.uuid
                    tag = "EVAL_TIME_TAG"
                }
                val messageLog = Gson().toJson(evalTimeTrackerMdl)
                presenterLazy.sendLog("EVAL_TIME_TAG", messageLog)
                presenterLazy.sendDataUsageLog()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            AppPrefs.setUploadSuccess(false)

            AppPrefs.getEvalPhotos()[position].apply {
                imageURL = v!!.data!!.image
                isUpload = true
                isLoading = false
            }

            photoAdapter.refreshItemState(position)

            binding.btnSubmit.isEnabled = AppPrefs.getEvalPhotos().all { it.isUpload }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showError(message: String) {
        showWarning(R.string.label_warning, message, R.color.colorAccent)
    }

    /**
     * Failure callback for evaluation uploads, an overload separate from the private
     * showPhoto(EvalPhotoMdl). Retry sends the same stored image again through uploadPhoto, and
     * the photo is marked failed in the list. A null error throws at the !! before any snackbar is
     * shown.
     */
    override fun showPhoto(error: String?, position: Int) {
        try {
            presenterLazy.sendLog("EVAL_POST_TAG", error!!)
            presenterLazy.sendDataUsageLog()
            errorSnackbar = Snackbar.make(binding.progressBar.lyprogress, error, Snackbar.LENGTH_INDEFINITE).apply {
                setAction(requireActivity().getString(R.string.retry)) {
                    uploadPhoto(position)
                    errorSnackbar?.dismiss()
                }
                show()
            }

            AppPrefs.setUploadSuccess(false)
            AppPrefs.getEvalPhotos()[position].isFailed = true
            photoAdapter.refreshItemState(position)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Failure callback for asset uploads; retry goes through uploadAsset, and the photo is not
     * marked failed.
     */
    override fun showPhotoError(error: String?, position: Int) {
        try {
            presenterLazy.sendLog("ASSET_POST_TAG", error!!)
            presenterLazy.sendDataUsageLog()
            errorSnackbar = Snackbar.make(binding.progressBar.lyprogress, error, Snackbar.LENGTH_INDEFINITE).apply {
                setAction(requireActivity().getString(R.string.retry)) {
                    uploadAsset(position)
                    errorSnackbar?.dismiss()
                }
                show()
            }

            AppPrefs.setUploadSuccess(false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /**
     * Sends the user to the login screen with the logout extra, after finishing every activity in
     * the task.
     */
    override fun hideLoading() {
        val intent = Intent(requireContext(), SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        requireActivity().finishAffinity()
        requireActivity().startActivity(intent)
    }

    /**
     * Gives static access to the fragment's private state and methods, including the bitmap
     * cropping and the retry save.
     */
    companion object {
        @JvmStatic fun getBindingFor(fragment: CameraEvaluationFragment) = fragment.binding
        @JvmStatic fun getCurrentIndexFor(fragment: CameraEvaluationFragment) = fragment.currentIndex
        @JvmStatic fun setCurrentIndexFor(fragment: CameraEvaluationFragment, index: Int) { fragment.currentIndex = index }
        @JvmStatic fun getCurrentPhotoFor(fragment: CameraEvaluationFragment) = fragment.currentPhoto
        @JvmStatic fun setCurrentPhotoFor(fragment: CameraEvaluationFragment, photo: EvalPhotoMdl?) { fragment.currentPhoto = photo }
        @JvmStatic fun getPhotoAdapterFor(fragment: CameraEvaluationFragment) = fragment.photoAdapter
        @JvmStatic fun showPhotoFor(fragment: CameraEvaluationFragment, photo: EvalPhotoMdl) = fragment.showPhoto(photo)
        @JvmStatic fun retryImageUpload(fragment: CameraEvaluationFragment, view: SquareImageView, position: Int) = fragment.saveRetakenImage(view, position)
        @JvmStatic fun decodeBitmapFor(fragment: CameraEvaluationFragment, data: ByteArray?, rotation: Int, width: Int?, height: Int?) =
            fragment.createSquareBitmap(data, rotation, width, height)

        /**
         * Builds the fragment with evalType stored in its arguments.
         */
        fun createFragment(evalType: EvaluationType): Fragment = CameraEvaluationFragment().apply {
            this.evalType = evalType
        }
    }
}
