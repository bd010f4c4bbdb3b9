/*
 * Drives a sign-up screen that collects name, email, phone, city, vehicle type and plate number,
 * then sends them to the injected presenter as text/plain request bodies. onCreate sets the
 * content view, then the toolbar, then initView (prefill, fonts, country prefix, watchers), and
 * finally click listeners. City and vehicle type are picked in SearchActivity and come back
 * through onActivityResult; the choices are also saved in AppPrefs so submitRegistration can fall
 * back to them. Every text watcher ends in updateButtonState, which keeps the register button
 * enabled only while the form passes its checks, and the presenter reports back through the
 * RegisterView callbacks.
 */
package com.norlanex.core.register

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.Contacts
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.binding.RegisterBinding
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.search.SearchActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.format.TextUtils2
import com.norlanex.model.master_data.MasterDataMdl
import com.norlanex.utils.PlateNumberWatcher
import com.norlanex.utils.UiUtils
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RegisterActivityV2  : BaseActivity(), RegisterView {

    /**
     * Created on first use and not synchronized; onCreate touches it first in setContentView, so
     * every later access sees the same inflated views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RegisterBinding.inflate(layoutInflater)
    }

    /**
     * Koin builds the presenter with this activity as its parameter, which lets the presenter call
     * back into the RegisterView methods below.
     */
    private val viewModel: RegisterPresenter by inject { parametersOf(this) }

    /**
     * The two request codes let onActivityResult tell a vehicle-type pick from a city pick; both
     * start the same SearchActivity.
     */
    private val vehicleRequestCode     = 1
    private val cityRequestCode = 2
    private var profilePhone: String? = null
    private var fullName: String? = null
    private var email: String? = null
    /**
     * Stays null until submitRegistration copies the field's text into it, so initView on a fresh
     * screen always takes the loadProfilePhone branch.
     */
    private var phoneNumber: String? = null
    private var licenseNumber: String? = null
    /**
     * Selections returned from SearchActivity; when null, submitRegistration falls back to the
     * copies kept in AppPrefs.
     */
    private var vehicleType: MasterDataMdl? = null
    private var city: MasterDataMdl? = null

    /**
     * Keeps only the local part of the number because the country prefix is shown separately in
     * tvPrefix.
     */
    private val phoneTextWatcher: TextWatcher = object : TextWatcher {
        @SuppressLint("DefaultLocale")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            try {
                // The watcher detaches itself before calling setText, so its own rewrite does not
                // call onTextChanged again; it is attached again on both the normal and the
                // exception path.
                binding.etPhoneNumber.removeTextChangedListener(this)
                var phoneNumber: String = s.toString()
                // Strip a leading "+62", "62" or "0" so only the local number remains
                if (phoneNumber.length > 3) {
                    // Worked examples: "+6281" becomes "81", "6281234" becomes "81234", "0812"
                    // becomes "812". Only one prefix is removed per change.
                    if ((phoneNumber.substring(0, 3).contains("+62"))) {
                        phoneNumber = phoneNumber.substring(3, phoneNumber.length)
                        binding.etPhoneNumber.setText(phoneNumber)
                    } else if ((phoneNumber.substring(0, 2).contains("62"))) {
                        phoneNumber = phoneNumber.substring(2, phoneNumber.length)
                        binding.etPhoneNumber.setText(phoneNumber)
                    } else if ((phoneNumber.substring(0, 1).contains("0"))) {
                        phoneNumber = phoneNumber.substring(1, phoneNumber.length)
                        binding.etPhoneNumber.setText(phoneNumber)
                    }
                } else if (phoneNumber.length > 1) {
                    if ((phoneNumber.substring(0, 1).contains("0"))) {
                        phoneNumber = phoneNumber.substring(1, phoneNumber.length)
                        binding.etPhoneNumber.setText(phoneNumber)
                    }
                }
                // Any error from a failed submit is cleared as soon as the user edits the number
                // again.
                binding.tilPhoneNumber.error = ""

                // setText puts the cursor back at the start, so it is moved to the end to let
                // typing continue.
                binding.etPhoneNumber.setSelection(binding.etPhoneNumber.text!!.length)
                binding.etPhoneNumber.addTextChangedListener(this)
            } catch (e: Exception) {
                e.printStackTrace()
                binding.etPhoneNumber.setSelection(binding.etPhoneNumber.text!!.length)
                binding.etPhoneNumber.addTextChangedListener(this)
            }
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        // Runs after every change, so the button state follows each keystroke.
        override fun afterTextChanged(s: Editable) {
            updateButtonState()
        }
    }

    private fun setupToolbar() {

        val toolbarTitle = binding.toolbar.title
        toolbarTitle.text = resources.getString(R.string.title_register)
        // The back arrow is tinted black before being set as the up indicator; the title goes into
        // the toolbar's own text view because the action bar title is hidden.
        val upArrow = resources.getDrawable(R.drawable.ic_back)
        upArrow.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
        setSupportActionBar(binding.toolbar.root as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(upArrow)
    }

    private fun openCitySearch() {

        val intent = Intent(this, SearchActivity::class.java)
        // The "param" extra tells SearchActivity which list to offer; the matching request code
        // brings the pick back to onActivityResult.
        intent.putExtra("param", "campaign_city")
        startActivityForResult(intent, cityRequestCode)
    }

    private fun openVehicleSearch() {

        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("param", "vehicleType")
        startActivityForResult(intent, vehicleRequestCode)
    }

    private fun initView() {

        try {
            // Name and email can arrive prefilled from the launching screen; a missing extra
            // leaves the field empty.
            if (intent.extras != null) {
                if (intent.extras?.getString("fullName", null) != null) {
                    fullName = intent.extras?.getString("fullName", null)
                    binding.etFullname.setText(fullName)
                }
                if (intent.extras?.getString("email", null) != null) {
                    email = intent.extras?.getString("email", null)
                    binding.etEmail.setText(email)
                }
            }

            val medium =
                Typeface.createFromAsset(this.resources.assets, "fonts/gotham_medium.ttf")
            val regular =
                Typeface.createFromAsset(this.resources.assets, "fonts/sf_pro_text_regular.ttf")
            binding.tilFullname.typeface = medium
            binding.tilEmail.typeface = medium
            binding.tilPhoneNumber.typeface = medium
            binding.tilCity.typeface = medium
            binding.tilVehicleType.typeface = medium
            binding.tilLicenseNumber.typeface = medium

            binding.etFullname.typeface = regular
            binding.etEmail.typeface = regular
            binding.etCity.typeface = regular
            binding.etPhoneNumber.typeface = regular
            binding.etVehicleType.typeface = regular
            binding.etLicenseNumber.typeface = regular

            // The example hint shows only while the field has focus and is cleared again when
            // focus leaves.
            binding.etFullname.setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus){
                    binding.etFullname.hint = "Contoh: John Doe"
                }else{
                    binding.etFullname.hint = ""
                }
            }
            binding.etPhoneNumber.setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus){
                    binding.etPhoneNumber.hint = "Contoh: 81234567890"
                }else{
                    binding.etPhoneNumber.hint = ""
                }
            }

            // Starts disabled; it is enabled below only if every field already holds text.
            binding.btnRegister.isEnabled = false

            val tm = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // Uses the SIM country first, then the network country, then "ID" when both are empty.
            val countryId =
                if (tm.simCountryIso.isNullOrEmpty()) if (tm.networkCountryIso.isNullOrEmpty()) "ID" else tm.networkCountryIso else tm.simCountryIso

            timber.log.Timber.d("countryId $countryId")

            // The region is upper-cased before lookup, so "id" becomes "ID", which PhoneNumberUtil
            // maps to calling code 62; an unknown region yields 0.
            val countryCode =
                PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryId.toUpperCase(Locale(countryId)))

            timber.log.Timber.d("countryCode $countryCode")

            binding.tvPrefix.text =
                resources.getString(R.string.placeholder_prefix, countryCode)

            if (phoneNumber != null) {
                binding.etPhoneNumber.setText(phoneNumber)
            }else {
                loadProfilePhone()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // An exception here returns early, so the second block never runs and no watchers or
            // focus listeners are attached.
            return
        }

        try {
            if (vehicleType != null) {
                binding.etVehicleType.setText(vehicleType!!.name)
            }
            if (licenseNumber != null) {
                binding.etLicenseNumber.setText(licenseNumber)
            }
            // The continuation is handed straight to fetchMasterData; its return value decides
            // whether this coroutine suspends or ends at once.
            lifecycleScope.launch {
                suspendCoroutineUninterceptedOrReturn<Unit> { viewModel.fetchMasterData(it) }
            }

            // Unlike updateButtonState, this check also needs a vehicle type and accepts any
            // non-empty plate text.
            if (binding.etFullname.text.toString().isNotEmpty()
                && binding.etEmail.text.toString().isNotEmpty()
                && binding.etPhoneNumber.text.toString().isNotEmpty()
                && binding.etVehicleType.text.toString().isNotEmpty()
                && binding.etLicenseNumber.text.toString().isNotEmpty()) {
                binding.btnRegister.isEnabled = true
            }

            // The phone watcher is attached after any prefill above, so the prefilled number is
            // not rewritten by it.
            binding.etEmail.addTextChangedListener(EmailWatcher(this))
            binding.etFullname.addTextChangedListener(FullNameWatcher(this))
            binding.etPhoneNumber.addTextChangedListener(phoneTextWatcher)
            binding.etLicenseNumber.addTextChangedListener(
                PlateNumberWatcher(binding.etLicenseNumber, RetryAction(this))
            )
            binding.etLicenseNumber.onFocusChangeListener = LicenseFocusChangeListener(
                binding.etLicenseNumber, this
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the device owner's profile from the contacts provider and puts its number into the
     * phone field, with primary numbers sorted first.
     */
    private fun loadProfilePhone() {

        try {
            val projection: Array<String> = arrayOf(
                Phone.NUMBER,
                Phone.IS_PRIMARY,
                Phone.LABEL,
                Phone.TYPE,
                Phone.NUMBER,
                Phone.IS_PRIMARY,
                Photo.PHOTO_URI,
                Contacts.Data.MIMETYPE
            )
            val selection: String = Phone.MIMETYPE + "=?"
            val selectionArgs: Array<String> = arrayOf(Phone.CONTENT_ITEM_TYPE)
            val sortOrder: String = Phone.IS_PRIMARY + " DESC"

            // Get all phone numbers of the device owner's profile.
            val contentUri: Uri =
                Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, Contacts.Data.CONTENT_DIRECTORY)
            val cursor: Cursor? = contentResolver.query(
                contentUri,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
            var phone = ""
            if (cursor != null) {
                // Index 4 in the projection is the second Phone.NUMBER column; the loop breaks
                // after reading the first row.
                while (cursor.moveToNext()) {
                    phone = cursor.getString(4)
                    if (phone != null || phone != "") {
                        break
                    }
                }
                cursor.close()
            }

            // Example: "+62 812-3456-7890" becomes "0 812-3456-7890", losing its first character
            // gives " 812-3456-7890", and removing dashes and spaces leaves "81234567890". An
            // empty result throws on substring and is caught below.
            phone = phone.replace("+62", "0")
            phone = phone.substring(1)
            phone = phone.replace("-", "")
            phone = phone.replace(" ", "")

            profilePhone = phone
            binding.etPhoneNumber.setText(profilePhone)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setClickListeners() {

        binding.btnRegister.setOnClickListener {
            submitRegistration()
        }

        binding.etCity.setOnClickListener {
            openCitySearch()
        }

        binding.etVehicleType.setOnClickListener {
            openVehicleSearch()
        }
    }

    /**
     * Called from the phone watcher and through onFieldChanged; the plate must satisfy
     * TextUtils2.isValidPlateNumber, while vehicle type and city are not checked here.
     */
    private fun updateButtonState() {

        val isEnable = binding.etFullname.text.toString().isNotEmpty()
                && binding.etEmail.text.toString().isNotEmpty()
                && TextUtils2.isValidPlateNumber(binding.etLicenseNumber.text.toString())
                && binding.etPhoneNumber.text.toString().isNotEmpty()

        binding.btnRegister.isEnabled = isEnable
    }

    private fun submitRegistration() {

        // Hiding the keyboard and clearing focus from the plate field come before validation, so
        // the plate field's focus listener gets its focus-loss event first.
        UiUtils.hideSoftKeyboard(this)
        binding.etLicenseNumber.clearFocus()

        // Numbers shorter than six characters are rejected with an inline error and nothing is
        // sent.
        if (binding.etPhoneNumber.text.toString().length < 6) {
            binding.tilPhoneNumber.error = getString(R.string.enter_valid_phone)
        } else {
            // Field values are stored back so that a later initView call fills the phone field
            // from phoneNumber.
            fullName = binding.etFullname.text.toString()
            phoneNumber = binding.etPhoneNumber.text.toString()
            licenseNumber = binding.etLicenseNumber.text.toString()

            val fullNamePart = (fullName ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
            val phoneNumberPart = (phoneNumber ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
            val licenseNumberPart = (licenseNumber ?: "").toRequestBody("text/plain".toMediaTypeOrNull())

            // Uses the vehicle chosen on this screen if there is one, else the one saved in
            // AppPrefs, else an empty body.
            val vehicleTypePart =
                (if (vehicleType != null) vehicleType?.uuid.toString() else AppPrefs.getVehicleData()?.uuid?:"")
                    .toRequestBody("text/plain".toMediaTypeOrNull())

            // Same fallback order as the vehicle type: this screen's pick, then AppPrefs, then an
            // empty string.
            val cityPart = if (city != null) {
                city?.uuid.toString().toRequestBody(
                    "text/plain".toMediaTypeOrNull()
                )
            } else {
                (AppPrefs.getCityData()?.uuid?:"").toRequestBody(
                    "text/plain".toMediaTypeOrNull())
            }

            viewModel.register(fullNamePart, phoneNumberPart, cityPart, vehicleTypePart, licenseNumberPart)
        }
    }

    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    override fun showError(message: String) {

        var temp = message
        // Connection errors are replaced with the no-internet text and shown in black, and all
        // other errors in the accent color.
        val colorId: Int = when {
            temp.contains("Connection") -> {temp = resources.getString(R.string.message_no_internet)
                R.color.colorBlack}
            else -> R.color.colorAccent
        }

        UiUtils.showAlertWithMessage(this, R.string.message_warning, temp, colorId)
    }

    /**
     * The stored city and vehicle are cleared only after the success screen is started, and this
     * screen is finished.
     */
    override fun onRegisterSuccess() {

        RegisterSuccessActivity.start(this)
        AppPrefs.saveCityData(null)
        AppPrefs.saveVehicleData(null)

        finish()
    }

    /**
     * resultCode is not checked; when there is no data, data!! throws, the catch swallows it, and
     * the earlier selection stays.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        try {
            when (requestCode) {
                vehicleRequestCode -> {
                    // The pick is saved in AppPrefs as well, so submitRegistration can use it even
                    // if this field is lost.
                    vehicleType = data!!.getSerializableExtra("extra") as MasterDataMdl
                    AppPrefs.saveVehicleData(vehicleType)

                    binding.etVehicleType.setText(vehicleType!!.name)
                    binding.etLicenseNumber.clearFocus()
                    // The button is recalculated with the vehicle-type rule, because picking a
                    // vehicle fires no text watcher that would check it.
                    binding.btnRegister.isEnabled = binding.etFullname.text.toString().isNotEmpty()
                            && binding.etEmail.text.toString().isNotEmpty()
                            && binding.etPhoneNumber.text.toString().isNotEmpty()
                            && binding.etVehicleType.text.toString().isNotEmpty()
                            && binding.etLicenseNumber.text.toString().isNotEmpty()
                }
                cityRequestCode -> {

                    city = data!!.getSerializableExtra("extra") as MasterDataMdl
                    AppPrefs.saveCityData(city)

                    binding.etCity.setText(city!!.name)
                    binding.etPhoneNumber.clearFocus()
                    binding.etFullname.clearFocus()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the stored picks, closes every activity in this task and opens SocialLoginActivity as
     * a fresh start.
     */
    override fun onBackPressed() {

        super.onBackPressed()
        AppPrefs.saveCityData(null)
        AppPrefs.saveVehicleData(null)

        val intent = Intent(this, SocialLoginActivity::class.java)
        finishAffinity()
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        initView()
        setClickListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            // The up arrow goes through the same back path; the call still falls through to the
            // superclass result.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Let code outside the class reach the private binding and run the button check again
         * after a field changes.
         */
        @JvmStatic fun bindingOf(activity: RegisterActivityV2) = activity.binding
        @JvmStatic fun onFieldChanged(activity: RegisterActivityV2) = activity.updateButtonState()
    }
}
