package com.norlanex.core.evaluation

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.norlanex.R
import com.norlanex.base.viewBinding
import com.norlanex.core.main.MainActivity
import com.norlanex.databinding.FragmentEvaluationBinding
import com.norlanex.format.ViewUtils
import com.norlanex.model.EvalPhotoMdl
import com.norlanex.model.assets.AssetEvaluation
import com.norlanex.model.evaluation.EvaluationMdl
import com.norlanex.model.evaluation.PhotosMdl
import com.norlanex.model.profile.VehicleProfileMdl
import com.norlanex.prefs.NotifReportingRepository
import com.norlanex.ui.common.EvaluationHelper
import com.norlanex.utils.LoadingDialog
import com.norlanex.utils.UiUtils
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Locale

class EvaluationFragment : Fragment(R.layout.fragment_evaluation), EvaluationView {

    private var flag = false
    private var firstTime = 0L
    private var secondTime = 0L

    private var evaluationAdapter: EvaluationAdapter2? = null
    private var presenter: EvaluationAdapter2? = null

    private var adapter: EvaluationAdapter? = null
    private var dialog: Dialog? = null
    private val vb by viewBinding(FragmentEvaluationBinding::bind)
    private val notifStore: NotifReportingRepository by inject { parametersOf(this) }
    private val evaluationHelper = EvaluationHelper()

    /**
     * The "MMMM" pattern gives the full month name in the device locale, e.g. "March" for English.
     */
    private val dateFormat = SimpleDateFormat("MMMM", Locale.getDefault())

    /**
     * The "yyyy" pattern gives the four-digit year, e.g. "2024".
     */
    private val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())

    private var photos: ArrayList<EvalPhotoMdl> = ArrayList()

    init {
        ArrayList<Any>()
    }

    private var evalType = ""

    /**
     * This is read once when the fragment is constructed, so later changes to the driver profile
     * are not seen.
     */
    private var vehicleProfile: VehicleProfileMdl? = MainActivity.driverProfile?.vehicle

    /*
       UI Field
       */

    private val progressFragment = LoadingDialog()


    private fun addAssetPhoto(evaluation: AssetEvaluation, evaluationUuid: String) {
        val pos = EvalPhotoMdl()
        pos.title = "${getString(R.string.squarecamera__camera_title_addon)} ${evaluation.category}"
        // An asset with no category gets an empty tag.
        pos.tag = evaluation.category?.slug ?: ""
        pos.imgGuide = R.drawable.gd_general
        pos.imageURL = evaluation.imageUrl
        // The upload flag is set only when the stored image string is a valid URL.
        if (ViewUtils.isValidUrl(pos.imageURL ?: "")) {
            pos.upload = true
        }
        pos.imgPlaceholder = R.drawable.thumbnail_addons
        pos.imgInfo = R.drawable.img_gd_addons
        pos.textInfo = getString(R.string.text_info_vehicle)
        pos.evaluationUuid = evaluationUuid
        pos.assetEvaluationUuid = evaluation.uuid
        photos.add(pos)
    }

    private fun addPositionPhoto(mdl: PhotosMdl, checkVehicle: Boolean, isRequired: Boolean,evaluationUuid:String) {

        var tag = mdl.position?.slug ?:""

        val pos = EvalPhotoMdl()
        // The tag starts as the position name and is replaced by the slug only for the known slugs
        // below. An unknown slug keeps the name and leaves the title and images unset. A null
        // position throws here.
        pos.tag = mdl.position!!.name

        val locale = Locale.getDefault()

        // Slugs are matched case-insensitively using the default locale.
        if (tag.lowercase(locale).equals("back_side")) {
            when {
                // The car check is tried first only when checkVehicle is set. Otherwise the
                // motorcycle class takes precedence, and any remaining case falls back to the
                // back-window images.
                checkVehicle && vehicleProfile?.isCarClass == true -> {
                    pos.title = getString(R.string.squarecamera__camera_title_back_window)
                    pos.imgGuide = R.drawable.gd_belakang
                    pos.imgPlaceholder = R.drawable.thumbnail_belakang
                    pos.imgInfo = R.drawable.img_gd_belakang
                }
                vehicleProfile != null && vehicleProfile?.isMotorcycleClass!! -> {
                    pos.title = getString(R.string.squarecamera__camera_title_back_window_motor)
                    pos.imgGuide = R.drawable.gd_stickmotor
                    pos.imgPlaceholder = R.drawable.thumbnail_motor
                    pos.imgInfo = R.drawable.img_gd_motor
                }
                vehicleProfile != null && vehicleProfile?.isCarClass!! -> {
                    pos.title = getString(R.string.squarecamera__camera_title_back_window)
                    pos.imgGuide = R.drawable.gd_belakang
                    pos.imgPlaceholder = R.drawable.thumbnail_belakang
                    pos.imgInfo = R.drawable.img_gd_belakang
                }
                else -> {
                    pos.title = getString(R.string.squarecamera__camera_title_back_window)
                    pos.imgGuide = R.drawable.gd_belakang
                    pos.imgPlaceholder = R.drawable.thumbnail_belakang
                    pos.imgInfo = R.drawable.img_gd_belakang
                }
            }
            pos.tag = tag
        }
        if (tag.lowercase(locale).equals("front_side")) {
            pos.title = getString(R.string.squarecamera__camera_title_front)
            pos.tag = tag
            pos.imgGuide = R.drawable.gd_depan
            pos.imgPlaceholder = R.drawable.thumbnail_depan
            pos.imgInfo = R.drawable.img_gd_depan
        }
        if (tag.lowercase(locale).equals("left_side")) {
            pos.title = getString(R.string.squarecamera__camera_title_left)
            pos.tag = tag
            pos.imgGuide = R.drawable.gd_kiri
            pos.imgPlaceholder = R.drawable.thumbnail_kiri
            pos.imgInfo = R.drawable.img_gd_kiri
        }
        if (tag.lowercase(locale).equals("right_side")) {
            pos.title = getString(R.string.squarecamera__camera_title_right)
            pos.tag = tag
            pos.imgGuide = R.drawable.gd_kanan
            pos.imgPlaceholder = R.drawable.thumbnail_kanan
            pos.imgInfo = R.drawable.img_gd_kanan
        }
        if (tag.lowercase(locale).equals("addon")) {
            // An add-on title joins the add-on label and the position name, e.g. the label
            // followed by "Roof".
            pos.title = "${getString(R.string.squarecamera__camera_title_addon)} ${mdl.position?.name ?: ""}"
            pos.tag = tag
            pos.imgGuide = R.drawable.gd_general
            pos.imgPlaceholder = R.drawable.thumbnail_addons
            pos.imgInfo = R.drawable.img_gd_addons
        }
        if (tag.lowercase(locale).equals("odometer")) {
            pos.title = getString(R.string.squarecamera__camera_title_odo)
            pos.tag = tag
            pos.imgGuide = R.drawable.gd_odometer
            pos.imgPlaceholder = R.drawable.thumbnail_odometer
            pos.imgInfo = R.drawable.img_gd_odometer
        }
        pos.textInfo = getString(R.string.text_info_vehicle)
        pos.evaluationUuid = evaluationUuid
        pos.photoUuid = mdl.uuid
        pos.imageURL = mdl.image
        // The upload flag is set only when the stored image string is a valid URL, and it is never
        // cleared here.
        if (ViewUtils.isValidUrl(pos.imageURL ?: "")) {
            pos.upload = true
        }
        // Photos keep insertion order, so callers determine the display order.
        photos.add(pos)
    }

    companion object {
        /**
         * These are the runtime permissions for fine location and the camera.
         */
        private val permissions = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA")

        fun create(): EvaluationFragment {
            return EvaluationFragment()
        }
    }

    private fun checkEvaluationStatus() {
        try {
            if (MainActivity.driverProfile?.evaluationSchedule == null) {
                showNoEvaluation()
            } else {
                val vehicle = MainActivity.driverProfile?.vehicle
                // A schedule without a vehicle shows a support alert instead of checking the
                // evaluations.
                if (vehicle == null) {
                    UiUtils.showFragmentAlertByResIds(
                        this, R.string.label_warning,
                        R.string.contact_support, R.color.colorAccent
                    )
                } else {
                    if (MainActivity.evaluations.isNotEmpty()) {
                        for (p: EvaluationMdl in MainActivity.evaluations) {
                            // An unverified entry marked for removal reports not verified and
                            // stops the scan; a verified one falls through and reports verified.
                            if (p.mustRemove) {
                                if (!p.verified) {
                                    updateVerificationStatus(
                                        false,
                                        true
                                    )
                                    break
                                }
                            } else {
                                if (!p.verified) {
                                    // Only a rejected entry shows the dialog, but any unverified
                                    // entry reports not verified and ends the loop.
                                    if (p.rejected) showRejectedDialog()
                                    updateVerificationStatus(
                                        false,
                                        true
                                    )
                                    break
                                }
                                // With two or more evaluations, a verified entry that is not
                                // marked for removal skips the verified update below and moves on
                                // to the next entry.
                                if (MainActivity.evaluations.size >= 2) continue
                            }
                            updateVerificationStatus(
                                true,
                                true
                            )
                        }
                    } else {
                        // An empty evaluation list counts as not verified.
                        updateVerificationStatus(false, true)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            showNoEvaluation()
        }

    }

}
