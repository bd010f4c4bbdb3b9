/*
 * Collects the papers step of the profile-strength flow and keeps every entered value in
 * ProfileStrengthActivity's static fields, so the values of earlier steps are still there when the
 * whole profile is sent. The text watchers, the SIM type picker and the photo results all write
 * those fields and then re-check the Next button. Next asks for confirmation, then runs
 * ShowConfirmationCoroutine with the papers as multipart parts. When the presenter reports success
 * through showSuccess, every step is posted in one saveProfileDetails call, and hideProgress4
 * opens the success screen. Photos depend on pendingPhotoType, which is set before the camera or
 * gallery opens and read again when the result comes back.
 */
package com.norlanex.core.profile.profile.profile_strength

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norlanex.R
import com.norlanex.base.BaseFragment
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.profile.profile.ProfileStrengthPresenter
import com.norlanex.core.search.SearchActivity
import com.norlanex.model.master_data.MasterDataMdl
import com.norlanex.utils.UiUtils
import kotlinx.android.synthetic.main.fragment_profile_strength_step_4.*
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Last step of the profile-strength flow: KTP number and photo, SIM type, number and photo, and
 * the STNK photo. Next validates the papers; once they pass, every step is sent together and the
 * success screen opens.
 */
class ProfileStrengthStep4Fragment : BaseFragment(), ProfileStrengthView {
    /**
     * Koin passes this fragment to the presenter as its definition parameter, and the fragment
     * implements ProfileStrengthView for it.
     */
    val presenter: ProfileStrengthPresenter by inject { parametersOf(this) }

    /**
     * Names the slot (ktp, sim, or anything else for stnk) that the next camera or gallery result
     * belongs to. It must be set before a picker opens, because onActivityResult only learns the
     * request code. It also names the cache file, so each slot overwrites its own earlier photo.
     */
    private var pendingPhotoType = "ktp"

    val layoutKtpDesc: View get() = layout_ktp_description
    val layoutSimDesc: View get() = layout_sim_description
    val layoutStnkDesc: View get() = layout_stnk_description

    /**
     * These request codes are how onActivityResult tells the SIM type pick, a camera photo and a
     * gallery photo apart.
     */
    companion object Factory {
        private const val REQUEST_SIM_TYPE = 1
        private const val REQUEST_CAMERA = 2
        private const val REQUEST_GALLERY = 3

        fun createFragment(): Fragment = ProfileStrengthStep4Fragment()

        /**
         * Lets code outside the fragment, which can't reach the private field, choose the slot
         * before it opens a picker.
         */
        @JvmStatic
        fun setPendingPhotoType(fragment: ProfileStrengthStep4Fragment, type: String) {
            fragment.pendingPhotoType = type
        }

        /** Lets the driver take the photo with the camera or pick it from the gallery. */
        @JvmStatic
        fun openImageSourceDialog(fragment: ProfileStrengthStep4Fragment, photoType: String) {
            // Set before the dialog shows, so the photo is filed under this slot whichever source
            // the driver picks.
            fragment.pendingPhotoType = photoType
            val sources = arrayOf(fragment.getString(R.string.label_camera), fragment.getString(R.string.label_gallery))
            // Item 0 is the camera and item 1 the gallery, matching the order of the sources
            // array. The gallery intent accepts any image type.
            AlertDialog.Builder(fragment.requireActivity()).setItems(sources) { dialog, which ->
                if (which == 0) fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
                else fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)
                dialog.dismiss()
            }.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_strength_step_4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The papers step is the last one, so the host's progress bar is filled to 100.
        ProfileStrengthActivity.getProgressBar(hostActivity).progress = 100
        (hostActivity as ProfileStrengthActivity).setCurrentFragment(this)

        // The fields are refilled from the activity's static values, so coming back to this step
        // shows what was entered before.
        et_step_ktp_number.setText(ProfileStrengthActivity.ktp)
        et_step_sim_number.setText(ProfileStrengthActivity.sim)
        et_step_sim_type.setText(ProfileStrengthActivity.simType?.name)
        // The SIM type is picked from the search screen, not typed.
        et_step_sim_type.isFocusable = false
        // TYPE_NULL together with no focus keeps the keyboard from opening, so a tap only triggers
        // the click listener.
        et_step_sim_type.inputType = InputType.TYPE_NULL
        et_step_sim_type.setOnClickListener {
            // The search screen is opened with param "sim". Its pick comes back under
            // REQUEST_SIM_TYPE as a MasterDataMdl in the "extra" extra.
            startActivityForResult(Intent(activity, SearchActivity::class.java).putExtra("param", "sim"), REQUEST_SIM_TYPE)
        }
        // Each photo slot gets a listener built on its own DocumentClickState with an empty
        // drawable holder. The tag given here is the same string later used as pendingPhotoType.
        listOf(iv_step_ktp to "ktp", iv_step_sim to "sim", iv_step_stnk to "stnk").forEach { (imageView, type) ->
            imageView.setOnClickListener(DocumentTypeClickListener(ProcessImageCoroutine(DocumentClickState(this, imageView, type), Ref.ObjectRef())))
        }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // One watcher serves both fields, so every change copies both texts, not only the
                // one that was edited.
                ProfileStrengthActivity.ktp = et_step_ktp_number.text.toString()
                ProfileStrengthActivity.sim = et_step_sim_number.text.toString()
                updateNextButton()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        et_step_ktp_number.addTextChangedListener(watcher)
        et_step_sim_number.addTextChangedListener(watcher)
        btn_next_step_4.setOnClickListener { confirmPapers() }
        // Runs once at start, so the button already reflects values kept from an earlier visit.
        updateNextButton()
    }

    /** Re-checks the step after the photo of a document (0 KTP, 1 SIM, 2 STNK) changed. */
    @Suppress("UNUSED_PARAMETER")
    fun triggerValidation(document: Int) = updateNextButton()

    private fun updateNextButton() {
        // Enabled only when all six values are present. For example, typed KTP and SIM numbers
        // with a SIM type chosen but no STNK photo keep the button disabled.
        btn_next_step_4?.isEnabled = !ProfileStrengthActivity.ktp.isNullOrEmpty() && !ProfileStrengthActivity.sim.isNullOrEmpty() &&
                ProfileStrengthActivity.simType != null && ProfileStrengthActivity.ktpImageFile != null &&
                ProfileStrengthActivity.simImageFile != null && ProfileStrengthActivity.stnkImageFile != null
    }

    /**
     * Any tag other than ktp or sim maps to the STNK image, matching how onActivityResult files
     * the photo.
     */
    private fun imageViewFor(type: String): ImageView = when (type) {
        "ktp" -> iv_step_ktp
        "sim" -> iv_step_sim
        else -> iv_step_stnk
    }

    /**
     * Null becomes an empty text part, so an unset value such as a missing SIM type uuid is still
     * sent as an empty field.
     */
    private fun String?.textPart() = orEmpty().toRequestBody("text/plain".toMediaTypeOrNull())

    private fun File.imagePart() = asRequestBody("image/jpeg".toMediaTypeOrNull())

    /**
     * The !! on the three photo files below rely on Next being enabled only once all of them are
     * set.
     */
    private fun confirmPapers() {
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.message_papers_confirmation)
            .setNegativeButton(R.string.label_cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.label_OK) { dialog, _ ->
                // Same order as the papers validation request: step, ktp, ktp_image, sim_type, sim,
                // sim_image, stnk_image
                val validate = ShowConfirmationCoroutine(
                    ConfirmationDialogClick(this),
                    "papers".textPart(),
                    ProfileStrengthActivity.ktp.textPart(),
                    ProfileStrengthActivity.ktpImageFile!!.imagePart(),
                    ProfileStrengthActivity.simType?.uuid.textPart(),
                    ProfileStrengthActivity.sim.textPart(),
                    ProfileStrengthActivity.simImageFile!!.imagePart(),
                    ProfileStrengthActivity.stnkImageFile!!.imagePart()
                )
                // Launched in the view's lifecycle scope, so the validation coroutine is cancelled
                // when this fragment's view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch { validate() }
                dialog.dismiss()
            }
            .show()
    }

    // Copies the taken or picked photo into the cache; null when there is none or it can't be read.
    private fun savePhoto(data: Intent?, requestCode: Int): File? = try {
        // The file name depends on the slot, so a new photo for the same slot replaces its earlier
        // copy in the cache.
        val file = File(requireActivity().cacheDir, "profile_strength_$pendingPhotoType.jpg")
        if (requestCode == REQUEST_CAMERA) {
            // The camera intent is started without an output location, so the photo arrives as the
            // Bitmap in the "data" extra. It is written out as a JPEG at quality 90.
            val bitmap = data!!.extras!!.get("data") as Bitmap
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } else {
            // A gallery pick arrives as a content URI, and its bytes are copied unchanged.
            requireActivity().contentResolver.openInputStream(data!!.data!!)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }
        file
    } catch (e: Exception) {
        // Any failure ends here and yields null, including a missing intent, extra or URI hit by
        // the !! above.
        e.printStackTrace()
        null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A returned intent whose "extra" is missing or is not a MasterDataMdl sets the SIM type
        // to null, which disables Next.
        if (requestCode == REQUEST_SIM_TYPE && data != null) {
            ProfileStrengthActivity.simType = data.getSerializableExtra("extra") as? MasterDataMdl
            et_step_sim_type.setText(ProfileStrengthActivity.simType?.name)
            updateNextButton()
        }
        // Cancelled picks are ignored, so the slot keeps its earlier photo.
        if ((requestCode == REQUEST_CAMERA || requestCode == REQUEST_GALLERY) && resultCode == android.app.Activity.RESULT_OK) {
            val file = savePhoto(data, requestCode)
            val drawable = file?.let { Drawable.createFromPath(it.path) }
            // The file is kept only if it decodes to a drawable, so an unreadable image clears the
            // slot. For example, a failed copy gives a null file, then a null drawable, then null
            // kept.
            val kept = file.takeIf { drawable != null }
            when (pendingPhotoType) {
                "ktp" -> ProfileStrengthActivity.ktpImageFile = kept
                "sim" -> ProfileStrengthActivity.simImageFile = kept
                else -> ProfileStrengthActivity.stnkImageFile = kept
            }
            val photo = Ref.ObjectRef<Drawable>().apply { element = drawable }
            // The slot's image view is looked up again from pendingPhotoType. The coroutine is
            // invoked at once with the loaded drawable, which may be null.
            ProcessImageCoroutine(DocumentClickState(this, imageViewFor(pendingPhotoType), pendingPhotoType), photo)()
        }
    }

    /** The papers passed validation: every step is now sent together. */
    override fun showSuccess() {
        // The text parts come from the static values of all four steps. The three !! rely on the
        // papers having passed validation with every photo set.
        viewLifecycleOwner.lifecycleScope.launch {
            // Same order as the profile-strength request: profile, vehicle, bank, then papers
            presenter.saveProfileDetails(
                ProfileStrengthActivity.name.textPart(),
                ProfileStrengthActivity.email.textPart(),
                ProfileStrengthActivity.city?.uuid.textPart(),
                ProfileStrengthActivity.phoneNumber.textPart(),
                ProfileStrengthActivity.type?.uuid.textPart(),
                ProfileStrengthActivity.licenseNumber.textPart(),
                ProfileStrengthActivity.year.textPart(),
                ProfileStrengthActivity.color?.uuid.textPart(),
                ProfileStrengthActivity.bank?.uuid.textPart(),
                ProfileStrengthActivity.accountNumber.textPart(),
                ProfileStrengthActivity.accountName.textPart(),
                ProfileStrengthActivity.accountRelation.textPart(),
                ProfileStrengthActivity.ktp.textPart(),
                ProfileStrengthActivity.ktpImageFile!!.imagePart(),
                ProfileStrengthActivity.simType?.uuid.textPart(),
                ProfileStrengthActivity.sim.textPart(),
                ProfileStrengthActivity.simImageFile!!.imagePart(),
                ProfileStrengthActivity.stnkImageFile!!.imagePart()
            )
        }
    }

    /** The whole profile was saved. */
    override fun hideProgress4() {
        startActivity(Intent(requireActivity(), ProfileStrengthSuccessActivity::class.java))
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun showError(message: String) {
        UiUtils.showFragmentAlertWithMessage(this, R.string.message_warning, message, R.color.colorAccent)
    }

    /** A KTP or SIM entry of the JSON error list marks its field; any other entry is an alert. */
    override fun showDocumentUploaded(step: String, errorMessage: String) {
        try {
            // The message is parsed as a JSON array of strings. For example, ["KTP number
            // invalid", "Photo too large"] marks the KTP field and shows one alert. An entry
            // containing both ktp and sim marks only the KTP field, because the first matching
            // branch wins.
            val errors: ArrayList<String> = Gson().fromJson(errorMessage, object : TypeToken<ArrayList<String>>() {}.type)
            errors.forEach {
                when {
                    it.contains("ktp", true) -> til_step_ktp_number.error = it
                    it.contains("sim", true) -> til_step_sim_number.error = it
                    else -> UiUtils.showFragmentAlertWithMessage(this, R.string.message_warning, it, R.color.colorAccent)
                }
            }
        } catch (e: Exception) {
            // Text that isn't a JSON string array is shown whole as a single alert.
            UiUtils.showFragmentAlertWithMessage(this, R.string.message_warning, errorMessage, R.color.colorAccent)
        }
    }

    override fun showDocumentError(message: String) {
        val intent = Intent(hostActivity, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        intent.putExtra("revoke", true)
        intent.putExtra("message", message)
        // Every activity of the task is finished, and the login screen opens with logout and
        // revoke set and the message to show.
        requireActivity().finishAffinity()
        requireActivity().startActivity(intent)
    }
}
