/*
 * Form for the driver's papers. Numbers and SIM type are prefilled from
 * MainActivity.driverProfile; photos are not. The SIM type comes from SearchActivity. Each photo
 * comes from a content picker, is copied into the cache, and is handed with its view and tag to
 * PapersImagePreviewCoroutine. Save is enabled only when both numbers, the SIM type and all three
 * photos are present; it builds the multipart bodies and runs SavePapersCoroutine in
 * lifecycleScope. Presenter replies arrive through showMessage, which marks fields, and
 * showDriverProfile, which returns to the profile's fourth page.
 */
package com.norlanex.core.profile.papers

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.core.profile.DetailActivityV2
import com.norlanex.core.profile.ProfilePresenter
import com.norlanex.core.profile.ProfileV2View
import com.norlanex.core.search.SearchActivity
import com.norlanex.model.master_data.MasterDataMdl
import com.norlanex.model.profile.DriverProfileMdl
import com.norlanex.utils.UiUtils
import kotlinx.android.synthetic.main.activity_edit_papers_v2.*
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Edits the papers: KTP number and photo, SIM type, number and photo, and the STNK photo. Save
 * posts them as one multipart request; on success showDriverProfile returns to the papers tab.
 */
class EditPapersActivityV2 : BaseActivity(), ProfileV2View {
    /**
     * Resolved lazily by Koin; helper classes reach it through getPresenterFrom.
     */
    private val presenter: ProfilePresenter by inject { parametersOf(this) }

    // Photos picked here, by step: ktp 0, sim 1, stnk 2. Save needs all three.
    private val photoFiles = arrayOfNulls<File>(3)
    /**
     * The last photo read and decoded, or null; updateStepState copies it into a slot.
     */
    private var pendingPhoto: File? = null
    /**
     * Picks both the cache file name and the image view for the next picked photo; setCurrentTag
     * must run before the picker opens, or the photo lands in the "ktp" slot.
     */
    private var currentTag = "ktp"
    /**
     * Null until prefilled or chosen; save stays disabled without it, and only its uuid is sent.
     */
    private var simType: MasterDataMdl? = null

    /**
     * Public getters so helper classes can reach the synthetic description views.
     */
    val layoutKtpDesc: View get() = layout_ktp_description
    val layoutSimDesc: View get() = layout_sim_description
    val layoutStnkDesc: View get() = layout_stnk_description

    companion object {
        /**
         * Distinguishes the two results handled in onActivityResult.
         */
        private const val REQUEST_SIM_TYPE = 1
        private const val REQUEST_IMAGE = 2

        fun open(context: Context) {
            context.startActivity(Intent(context, EditPapersActivityV2::class.java))
        }

        /** Remembers which slot the next picked photo is for. */
        @JvmStatic
        fun setCurrentTag(activity: EditPapersActivityV2, tag: String) {
            activity.currentTag = tag
        }

        @JvmStatic
        fun openImagePicker(activity: EditPapersActivityV2, type: String) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_TITLE, type)
            activity.startActivityForResult(intent, REQUEST_IMAGE)
        }

        /** Keeps the photo just shown in the step's slot (none when it could not be read). */
        fun updateStepState(activity: EditPapersActivityV2, step: Int) {
            // step must be 0..2, or the array throws ArrayIndexOutOfBoundsException; an unreadable
            // photo clears the slot and disables save.
            activity.photoFiles[step] = activity.pendingPhoto
            activity.updateSaveButton()
        }

        fun getPresenterFrom(activity: EditPapersActivityV2) = activity.presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_papers_v2)

        toolbar_title.text = resources.getString(R.string.title_edit_papers)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close))

        // Photos are never prefilled, so even with a profile save stays disabled until all three
        // are picked.
        MainActivity.driverProfile?.let { profile ->
            et_ktp_number.setText(profile.ktp)
            et_sim_number.setText(profile.sim)
            simType = profile.simType
            et_sim_type.setText(simType?.name)
        }

        // The SIM type is picked from the search screen, not typed.
        et_sim_type.isFocusable = false
        // TYPE_NULL and the lack of focus keep the keyboard away, so a click is the only way to
        // change the value.
        et_sim_type.inputType = InputType.TYPE_NULL
        et_sim_type.setOnClickListener {
            startActivityForResult(Intent(this, SearchActivity::class.java).putExtra("param", "sim"), REQUEST_SIM_TYPE)
        }
        // Each image view gets its own listener carrying this activity, the view and its tag.
        listOf(iv_ktp to "ktp", iv_sim to "sim", iv_stnk to "stnk").forEach { (imageView, tag) ->
            imageView.setOnClickListener(PapersActionClickListener(PapersActionContext(this, imageView, tag)))
        }
        // Only the two number fields are watched; the other inputs call updateSaveButton
        // themselves.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = updateSaveButton()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        et_ktp_number.addTextChangedListener(watcher)
        et_sim_number.addTextChangedListener(watcher)
        btn_save.setOnClickListener { savePapers() }
        // Sets the initial state, which is disabled because no photos are picked yet.
        updateSaveButton()
    }

    private fun updateSaveButton() {
        // Example: both numbers filled and a SIM type chosen, but photos [file, file, null],
        // leaves the button disabled.
        btn_save.isEnabled = !et_ktp_number.text.isNullOrEmpty() && !et_sim_number.text.isNullOrEmpty() &&
                simType != null && photoFiles.all { it != null }
    }

    private fun savePapers() {
        val text = "text/plain".toMediaTypeOrNull()
        val image = "image/jpeg".toMediaTypeOrNull()
        // Same order as the papers request: ktp, ktp_image, sim_type, sim, sim_image, stnk_image
        val save = SavePapersCoroutine(
            this,
            et_ktp_number.text.toString().toRequestBody(text),
            photoFiles[0]!!.asRequestBody(image),
            simType?.uuid.toString().toRequestBody(text),
            et_sim_number.text.toString().toRequestBody(text),
            photoFiles[1]!!.asRequestBody(image),
            photoFiles[2]!!.asRequestBody(image)
        )
        // Launched in lifecycleScope, so the save is cancelled if the activity is destroyed first.
        lifecycleScope.launch { save.save() }
    }

    /**
     * Any tag other than "ktp" or "sim" falls back to the STNK view.
     */
    private fun imageViewFor(tag: String): ImageView = when (tag) {
        "ktp" -> iv_ktp
        "sim" -> iv_sim
        else -> iv_stnk
    }

    // Copies the picked photo into the cache, so it can be sent later; null when it can't be read.
    private fun copyPhoto(uri: Uri?): File? = try {
        // One cache file per tag, e.g. papers_sim.jpg, so re-picking a slot overwrites its earlier
        // file; a null uri or stream throws here and ends as null.
        contentResolver.openInputStream(uri!!)!!.use { input ->
            File(cacheDir, "papers_$currentTag.jpg").also { file -> file.outputStream().use { input.copyTo(it) } }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked; a cancelled pick normally returns no data and is
        // skipped.
        if (requestCode == REQUEST_SIM_TYPE && data != null) {
            // An extra that is not a MasterDataMdl sets simType to null and disables save.
            simType = data.getSerializableExtra("extra") as? MasterDataMdl
            et_sim_type.setText(simType?.name)
            updateSaveButton()
        }
        if (requestCode == REQUEST_IMAGE && data != null) {
            val file = copyPhoto(data.data)
            // Decoding tests that the copied file really is an image.
            val drawable = file?.let { Drawable.createFromPath(it.path) }
            // Kept only when decoding succeeded, so a non-image leaves the slot empty after
            // updateStepState.
            pendingPhoto = file.takeIf { drawable != null }
            // The drawable, possibly null, is wrapped in an ObjectRef, the form the preview takes.
            val photo = Ref.ObjectRef<Drawable?>().apply { element = drawable }
            PapersImagePreviewCoroutine(PapersActionContext(this, imageViewFor(currentTag), currentTag), photo).show()
        }
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun showError(message: String) {
        UiUtils.showAlertWithMessage(this, R.string.message_warning, message, R.color.colorAccent)
    }

    /**
     * Expects a JSON array of strings; a KTP or SIM entry marks its field, any other entry is
     * shown as an alert, and text that is no such array is shown whole.
     */
    override fun showMessage(message: String) {
        try {
            // Text that is not a JSON string array throws here and goes to the catch block.
            val errors: ArrayList<String> = Gson().fromJson(message, object : TypeToken<ArrayList<String>>() {}.type)
            errors.forEach {
                when {
                    // "ktp" is tested first, so an entry mentioning both words marks only the KTP
                    // field.
                    it.contains("ktp", true) -> til_ktp_number.error = it
                    it.contains("sim", true) -> til_sim_number.error = it
                    else -> UiUtils.showAlertWithMessage(this, R.string.message_warning, it, R.color.colorAccent)
                }
            }
        } catch (e: Exception) {
            // Plain text such as "Server error" is shown whole.
            UiUtils.showAlertWithMessage(this, R.string.message_warning, message, R.color.colorAccent)
        }
    }

    override fun onLoggedOut() {
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        // The task is finished before login starts, so login becomes the only screen and gets the
        // "logout" flag.
        finishAffinity()
        startActivity(intent)
    }

    override fun showDriverProfile(driverProfile: DriverProfileMdl, refresh: Boolean) {
        // The returned profile is not used; the profile detail opens on page 3 with result
        // "success".
        val intent = Intent(this, DetailActivityV2::class.java)
        intent.putExtra("viewpager_position", 3)
        intent.putExtra("result", "success")
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Back returns to the same page without the result extra, dropping unsaved edits.
        startActivity(Intent(this, DetailActivityV2::class.java).putExtra("viewpager_position", 3))
        finish()
    }
}
