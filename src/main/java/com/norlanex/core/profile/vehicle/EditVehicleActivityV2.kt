/*
 * Lets a driver edit the vehicle type, color, license number and year, prefilled from
 * MainActivity.driverProfile. Type and color come from SearchActivity through request codes 1 and
 * 2 and are kept both in fields and in AppPrefs. validateInputs decides whether the save button is
 * enabled. Saving builds a VehicleValidatorMdl and hands it to the injected ProfilePresenter,
 * which reports back through the ProfileV2View callbacks. A success and a back press both clear
 * the stored selections and return to DetailActivityV2 on page 1.
 */
package com.norlanex.core.profile.vehicle

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.afollestad.vvalidator.form
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.binding.EditVehicleBinding
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.core.profile.DetailActivityV2
import com.norlanex.core.profile.ProfilePresenter
import com.norlanex.core.profile.ProfileV2View
import com.norlanex.core.search.SearchActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.VehicleValidatorMdl
import com.norlanex.model.master_data.MasterDataMdl
import com.norlanex.model.profile.DriverProfileMdl
import com.norlanex.utils.PlateNumberWatcher
import com.norlanex.utils.UiUtils
import java.time.LocalDate
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class EditVehicleActivityV2 : BaseActivity(), ProfileV2View {
    /**
     * Set only in showDriverProfile and forwarded to DetailActivityV2 as the "editVehicleNumber"
     * extra.
     */
    private var licenseNumberChanged = false
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        EditVehicleBinding.inflate(layoutInflater)
    }
    /**
     * Koin gets this activity as its injection parameter, so the presenter is built for this
     * screen.
     */
    private val viewModel: ProfilePresenter by inject { parametersOf(this) }
    /**
     * Both selections stay null until populateFields finds them in the profile or onActivityResult
     * receives a pick; saveVehicle then falls back to AppPrefs.
     */
    private var vehicleType: MasterDataMdl? = null
    private var vehicleColor: MasterDataMdl? = null
    override fun showDriverProfile(response: DriverProfileMdl, flag: Boolean) {
        // A license number that no longer matches the stored one counts as edited
        if (binding.etLicenseNumber.text?.contains(MainActivity.driverProfile?.vehicle?.licenseNumber.orEmpty()) == false) {
            // The test is containment, not equality, so an edit that keeps the old number as a
            // substring, such as adding a trailing letter, leaves the flag false.
            licenseNumberChanged = true
        }
        // Clears the pending selections so a later edit session cannot pick them up through the
        // fallback in saveVehicle.
        AppPrefs.saveVehicleData(null)
        AppPrefs.saveVehicleColorData(null)
        Intent(this, DetailActivityV2::class.java).also {
            it.putExtra("viewpager_position", 1)
            it.putExtra("result", "success")
            it.putExtra("editVehicleNumber", licenseNumberChanged)
            startActivity(it)
        }
        // Closing this screen keeps it out of the back stack behind the restarted detail screen.
        finish()
    }

    private fun setupToolbar() {
        val toolbarTitle = binding.toolbar.title
        toolbarTitle.text = resources.getString(R.string.title_edit_vehicle)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close))
    }

    /**
     * The save button is enabled only when all four fields are filled and the year lies in 1990
     * through the current year, both ends included. The year field must hold digits only, because
     * toInt is not guarded here.
     */
    private fun validateInputs() {
        if (!binding.etVehicleType.text.isNullOrEmpty() && !binding.etLicenseNumber.text.isNullOrEmpty() && !binding.etVehicleYear.text.isNullOrEmpty() && !binding.etVehicleColor.text.isNullOrEmpty()) {
            val selectedYear = binding.etVehicleYear.text.toString().toInt()
            val minYear = 1990
            val currentYear = LocalDate.now().year
            if (selectedYear !in minYear..currentYear) {
                binding.tilVehicleYear.isErrorEnabled = true
                // The error text ends with the current year so the user sees the upper limit.
                binding.tilVehicleYear.error = getString(R.string.year_validation) + " $currentYear"
                binding.btnSave.isEnabled = false
            } else {
                binding.tilVehicleYear.isErrorEnabled = false
                binding.tilVehicleYear.error = ""
                binding.btnSave.isEnabled = true
            }

        } else {
            binding.btnSave.isEnabled = false
        }
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun onLoggedOut() {
        Intent(this, SocialLoginActivity::class.java).also {
            it.putExtra("logout", true)
            // finishAffinity clears this task before the login screen starts with the logout flag.
            finishAffinity()
            startActivity(it)
        }
    }

    override fun showProgress() {
        showLoading()
    }

    private fun openColorSearch() {
        Intent(this, SearchActivity::class.java).also {
            it.putExtra("param", "vehicleColor")
            // Request code 2 selects the color branch in onActivityResult.
            startActivityForResult(it, 2)
        }
    }

    private fun setupValidator() {
        form {
            // Only the vehicle type is checked by the form; the other fields rely on
            // validateInputs disabling the button.
            inputLayout(binding.tilVehicleType) {
                isNotEmpty().description("Jenis Kendaraan masih kosong")
            }
            // vvalidator calls saveVehicle on a tap only when its rules pass.
            submitWith(binding.btnSave) { saveVehicle() }
        }
    }

    private fun populateFields() {
        // Both fonts are loaded from assets on every call, so the asset files must exist or
        // creation fails.
        val typefaceBold = Typeface.createFromAsset(resources.assets, "fonts/gotham_medium.ttf")
        val typefaceNormal =
            Typeface.createFromAsset(resources.assets, "fonts/sf_pro_text_regular.ttf")
        binding.tilVehicleType.typeface = typefaceBold
        binding.tilLicenseNumber.typeface = typefaceBold
        binding.tilVehicleYear.typeface = typefaceBold
        binding.tilVehicleColor.typeface = typefaceBold

        binding.etVehicleType.typeface = typefaceNormal
        binding.etLicenseNumber.typeface = typefaceNormal
        binding.etVehicleYear.typeface = typefaceNormal
        binding.etVehicleColor.typeface = typefaceNormal

        MainActivity.driverProfile?.vehicle?.let { vehicle ->
            vehicle.type?.let { vehicleType = it; binding.etVehicleType.setText(it.name) }
            vehicle.color?.let { vehicleColor = it; binding.etVehicleColor.setText(it.name) }
            binding.etLicenseNumber.setText(vehicle.licenseNumber)
            vehicle.year?.let { binding.etVehicleYear.setText(it.toString()) }
        }

        // Sets the initial enabled state of the button from the prefilled values.
        validateInputs()
    }

    private fun setupListeners() {
        binding.etVehicleType.setOnClickListener { openTypeSearch() }
        binding.etVehicleColor.setOnClickListener { openColorSearch() }

        binding.etLicenseNumber.let {
            // The watcher is attached after populateFields has filled the field, so the prefilled
            // number is not passed through it.
            it.addTextChangedListener(PlateNumberWatcher(it))
            it.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
        }
        // The form is set up last so its submit handler is the one attached to btnSave.
        setupValidator()
    }

    private fun saveVehicle() {
        // Clearing focus first makes the license field finish any focus-driven handling before its
        // text is read.
        binding.etLicenseNumber.clearFocus()
        // Falls back to the selections kept in preferences when none was made here
        val vehicleValidator = VehicleValidatorMdl(
            vehicle_year = binding.etVehicleYear.text.toString(),
            vehicle_color = (vehicleColor ?: AppPrefs.getVehicleColorData())?.uuid.toString(),
            vehicle_type = (vehicleType ?: AppPrefs.getVehicleData())?.uuid.toString(),
            vehicle_number = binding.etLicenseNumber.text.toString()
        )
        // The coroutine is tied to the activity lifecycle and is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.updateVehicleDetails(vehicleValidator)
        }
    }

    private fun showNumberErrorDialog() {
        val builder = AlertDialog.Builder(this)

        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_warning, null, false)
        val tvMessage = dialogLayout.findViewById<TextView>(R.id.tv_dialog_message)
        val btnBack = dialogLayout.findViewById<Button>(R.id.btn_back)

        tvMessage.text = resources.getString(R.string.message_vehicle_number_error)

        val alertDialog = builder.create()
        // Because the dialog cannot be cancelled, only the back button inside its layout closes
        // it.
        alertDialog.setCancelable(false)
        alertDialog.setView(dialogLayout)

        btnBack.setOnClickListener {
            alertDialog?.dismiss()
        }
        alertDialog.show()
    }

    private fun openTypeSearch() {
        Intent(this, SearchActivity::class.java).also {
            it.putExtra("param", "vehicleType")
            // Request code 1 selects the type branch in onActivityResult.
            startActivityForResult(it, 1)
        }
    }

    override fun showError(message: String) {
        var errorMessage = message
        val resColor =
            if (message.contains("Connection")) {
                errorMessage = getString(R.string.message_no_internet)
                R.color.colorBlack
            } else {
                R.color.colorAccent
            }
        UiUtils.showAlertWithMessage(this, R.string.message_warning, errorMessage, resColor)
    }

    /**
     * Subclassing TypeToken keeps the ArrayList<String> generic type so Gson can read a JSON array
     * of strings.
     */
    inner class StringListTypeToken : TypeToken<ArrayList<String>>() {}

    override fun showMessage(errorMessage: String) {
        Timber.d("onErrorUpdate $errorMessage")
        try {
            // The message is expected to be a JSON array of strings. Text that Gson cannot parse
            // into one falls to the catch block and is shown raw.
            val errorMessages: ArrayList<String> =
                Gson().fromJson(errorMessage, StringListTypeToken().type)
            errorMessages.forEach {
                // The first keyword that matches wins, ignoring case. For example, "type and
                // number invalid" marks only the type field.
                when {
                    it.contains("type", true) -> {
                        binding.tilVehicleType.isErrorEnabled = true
                        binding.tilVehicleType.error = it
                    }
                    it.contains("number", true) -> {
                        binding.tilLicenseNumber.isErrorEnabled = true
                        binding.tilLicenseNumber.error = it
                        // Each number error also opens the warning dialog, so two such messages
                        // give two dialogs.
                        showNumberErrorDialog()
                    }
                    it.contains("year", true) -> {
                        binding.tilVehicleYear.isErrorEnabled = true
                        binding.tilVehicleYear.error = it
                    }
                    it.contains("color", true) -> {
                        binding.tilVehicleColor.isErrorEnabled = true
                        binding.tilVehicleColor.error = it
                    }
                    else -> {
                        UiUtils.showAlertWithMessage(
                            this,
                            R.string.message_warning,
                            it,
                            R.color.colorAccent
                        )
                    }
                }
                Timber.d("errorValidateProfile $it")
            }
        } catch(e: Exception) {
            e.printStackTrace()
            UiUtils.showAlertWithMessage(
                this,
                R.string.message_warning,
                errorMessage,
                R.color.colorAccent
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode === 1) {
                // A cancelled pick comes back with null data or no extra, so this cast throws. The
                // catch below then leaves every field unchanged.
                val masterDataMdl = data?.getSerializableExtra("extra") as MasterDataMdl
                vehicleType = masterDataMdl
                // Storing the pick also in AppPrefs lets saveVehicle use it if the field value is
                // lost.
                AppPrefs.saveVehicleData(masterDataMdl)
                binding.etVehicleType.setText(vehicleType?.name)
                binding.etLicenseNumber.clearFocus()
                binding.etVehicleYear.clearFocus()
                // Revalidating after the text changes updates the save button for the new
                // selection.
                validateInputs()
            }
            if (requestCode === 2) {
                val masterDataMdl = data?.getSerializableExtra("extra") as MasterDataMdl
                vehicleColor = masterDataMdl
                AppPrefs.saveVehicleColorData(masterDataMdl)
                binding.etVehicleColor.setText(vehicleColor?.name)
                binding.etLicenseNumber.clearFocus()
                binding.etVehicleYear.clearFocus()
                validateInputs()
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Back discards pending selections and reopens the detail screen on page 1 without result
        // extras; super is not called.
        AppPrefs.saveVehicleData(null)
        AppPrefs.saveVehicleColorData(null)
        Intent(this, DetailActivityV2::class.java).also {
            it.putExtra("viewpager_position", 1)
            startActivity(it)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        // Fields are filled before listeners are attached, so the prefill does not run through the
        // plate watcher.
        populateFields()
        setupListeners()
    }

    companion object {
        fun start(context: Context) = context.startActivity(
            Intent(
                context,
                EditVehicleActivityV2::class.java
            )
        )

        @JvmStatic
        fun handleSaveClick(activity: EditVehicleActivityV2) = activity.saveVehicle()
    }
}
