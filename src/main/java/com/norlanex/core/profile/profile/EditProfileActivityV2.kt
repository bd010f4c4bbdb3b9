/*
 * Lets the user edit the name, phone number and city of the profile in MainActivity.driverProfile,
 * with the email shown but not editable. onCreate fills the fields from that profile and sets the
 * phone prefix label from the SIM or network country. Text watchers and the city result from
 * SearchActivity keep the Save button enabled only while the form is complete. Save builds a
 * ProfileValidatorMdl and hands it to the injected ProfilePresenter in lifecycleScope. The
 * presenter answers through the ProfileV2View callbacks: showMessage for field errors, showError
 * for alerts and showDriverProfile on success.
 */
package com.norlanex.core.profile.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.core.profile.DetailActivityV2
import com.norlanex.core.profile.ProfilePresenter
import com.norlanex.core.profile.ProfileV2View
import com.norlanex.core.search.SearchActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.ProfileValidatorMdl
import com.norlanex.model.master_data.MasterDataMdl
import com.norlanex.model.profile.DriverProfileMdl
import com.norlanex.utils.UiUtils
import kotlinx.android.synthetic.main.activity_edit_profile_v2.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Locale
import splitties.resources.color

/**
 * Edits the profile held in MainActivity.driverProfile. Save sends the form to
 * presenter.updateProfileDetails. On success, showDriverProfile returns to DetailActivityV2.
 */
class EditProfileActivityV2 : BaseActivity(), ProfileV2View {
    companion object {
        /**
         * Starts the activity with a plain intent and no extras; everything it shows is read from
         * MainActivity.driverProfile.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, EditProfileActivityV2::class.java))
        }

        /**
         * Gives callers outside the class access to the otherwise private injected presenter.
         */
        fun presenterOf(activity: EditProfileActivityV2) = activity.presenter
    }

    /**
     * The activity a SaveProfileValidatorJob runs for.
     */
    class ViewActionScope(val activity: EditProfileActivityV2)

    /**
     * City loaded from the profile or picked in SearchActivity; while it is null, Save falls back
     * to AppPrefs.getCityData().
     */
    private var selectedCity: MasterDataMdl? = null
    /**
     * Koin resolves the presenter lazily on first use and passes this activity as the definition
     * parameter.
     */
    private val presenter: ProfilePresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile_v2)

        // Listeners are attached only after the fields are filled, so the setText calls in
        // setupFields do not trigger the text watchers.
        setupToolbar()
        setupFields()
        setupListeners()
    }

    private fun setupToolbar() {
        toolbar_title.text = resources.getString(R.string.title_edit_profile)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close))
    }

    private fun setupFields() {
        // The input layout labels get one asset font and the edit texts another; createFromAsset
        // throws if a font file is missing from assets/fonts.
        val tfRegular = Typeface.createFromAsset(resources.assets, "fonts/gotham_medium.ttf")
        val tfBold = Typeface.createFromAsset(resources.assets, "fonts/sf_pro_text_regular.ttf")

        til_fullname.typeface = tfRegular
        til_email.typeface = tfRegular
        til_phone_number.typeface = tfRegular
        til_city.typeface = tfRegular

        et_fullname.typeface = tfBold
        et_email.typeface = tfBold
        et_phone_number.typeface = tfBold
        et_city.typeface = tfBold

        try {
            // An empty name leaves the field editable; any other value, including null from a null
            // profile, is passed to setText, and the field keeps the enabled state set in the
            // layout.
            if (MainActivity.driverProfile?.name == "") {
                et_fullname.isEnabled = true
            } else {
                et_fullname.setText(MainActivity.driverProfile?.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            et_fullname.isEnabled = true
        }

        // The email is shown read-only, but Save still sends whatever text this field holds.
        et_email.isEnabled = false
        et_email.setText(MainActivity.driverProfile?.email)

        try {
            if (MainActivity.driverProfile?.phoneNumber != "" && MainActivity.driverProfile?.phoneNumber != null) {
                // Example: "+6281234" has "+62" replaced by "0", giving "081234", and substring(1)
                // then drops that zero, leaving "81234" to follow the tv_prefix label.
                var phoneNumber = MainActivity.driverProfile?.phoneNumber!!
                if (phoneNumber.startsWith("+62")) {
                    phoneNumber = MainActivity.driverProfile?.phoneNumber?.replace("+62", "0")!!.substring(1)
                }

                et_phone_number.setText(phoneNumber)
            } else {
                et_phone_number.isEnabled = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            et_phone_number.isEnabled = true
        }

        // The city field cannot be typed into; its text changes only through setText, after a
        // click opens SearchActivity.
        et_city.isFocusable = false
        et_city.inputType = InputType.TYPE_NULL

        try {
            if (MainActivity.driverProfile?.city != null) {
                val city = MainActivity.driverProfile?.city
                selectedCity = city
                et_city.setText(selectedCity?.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            et_city.isEnabled = true
        }

        // The country for the prefix is taken from the SIM first, then the network, then the "ID"
        // default.
        val manager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryId = if (!manager.simCountryIso.isNullOrEmpty()) {
            manager.simCountryIso!!
        } else if (!manager.networkCountryIso.isNullOrEmpty()) {
            manager.networkCountryIso!!
        } else {
            "ID"
        }
        timber.log.Timber.d("countryId $countryId")

        val phoneUtil = PhoneNumberUtil.getInstance()
        // The ISO code is uppercased before lookup, so "id" becomes "ID"; libphonenumber returns 0
        // for a region it does not know.
        val countryCode = phoneUtil.getCountryCodeForRegion(countryId.toUpperCase(Locale(countryId)))
        timber.log.Timber.d("countryCode $countryCode")

        tv_prefix.text = resources.getString(R.string.placeholder_prefix, countryCode)
        // This sets the initial Save state: enabled only if all four fields have text, and, unlike
        // the watchers, without the 9 to 13 character phone length rule.
        val isFormReadyToSave = et_fullname.text.isNullOrEmpty().not() && et_email.text.isNullOrEmpty().not() && et_phone_number.text.isNullOrEmpty().not() && et_city.text.isNullOrEmpty().not()
        if (isFormReadyToSave) {
            btn_save.isEnabled = true
            btn_save.setBackgroundColor(ContextCompat.getColor(this@EditProfileActivityV2, R.color.colorPrimary))
        } else {
            btn_save.isEnabled = false
            btn_save.setBackgroundColor(ContextCompat.getColor(this@EditProfileActivityV2, R.color.color_747078))
        }
    }

    private fun setupListeners() {
        // Request code 1 links this launch to the branch in onActivityResult; "campaign_city" is
        // sent as the "param" extra.
        et_city.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@EditProfileActivityV2, SearchActivity::class.java)
                intent.putExtra("param", "campaign_city")
                startActivityForResult(intent, 1)
            }
        })

        btn_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val fullName = et_fullname.text.toString()
                val email = et_email.text.toString()
                // A city picked on this screen takes precedence; otherwise the city stored in
                // AppPrefs is used.
                val city = selectedCity ?: AppPrefs.getCityData()
                val cityId = city?.uuid.toString()
                val phoneNumber = et_phone_number.text.toString()
                val profile = ProfileValidatorMdl(name = fullName, email = email, city = cityId, phone_number = phoneNumber)
                // The presenter call runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed; results come back through the view callbacks below.
                lifecycleScope.launch { presenter.updateProfileDetails(profile) }
            }
        })

        // The integer tags the field: only 2, the phone field, adds prefix stripping in
        // onTextChanged, while all three share the Save check in afterTextChanged.
        et_fullname.addTextChangedListener(createPhoneWatcher(0))
        et_email.addTextChangedListener(createPhoneWatcher(1))
        et_phone_number.addTextChangedListener(createPhoneWatcher(2))
    }

    /**
     * Builds one watcher per field. afterTextChanged enables Save only when all four fields have
     * text and the phone field holds 9 to 13 characters. onTextChanged clears the phone error on
     * every edit and, for the phone field, rewrites the input.
     */
    private fun createPhoneWatcher(onFieldChanged: Int) = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            // Example: with the other fields filled, "812345678" (9 characters) enables Save,
            // while "81234567" (8) disables it.
            val isFormReadyToSave = (et_fullname.text.isNullOrEmpty().not() && et_email.text.isNullOrEmpty().not()
                    && et_phone_number.text.isNullOrEmpty().not() && et_city.text.isNullOrEmpty().not()) && (et_phone_number.text!!.length >= 9 && et_phone_number.text!!.length <= 13)
            if (isFormReadyToSave) {
                btn_save.isEnabled = true
                btn_save.setBackgroundColor(this@EditProfileActivityV2.color(R.color.colorPrimary))
            } else {
                btn_save.isEnabled = false
                btn_save.setBackgroundColor(this@EditProfileActivityV2.color(R.color.color_747078))
            }
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        @SuppressLint("DefaultLocale")
        override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            til_phone_number.isErrorEnabled = false
            til_phone_number.error = ""
            if (onFieldChanged == 2) {
                // The watcher removes itself before calling setText so its own edits do not
                // re-enter onTextChanged, then adds itself back at the end.
                val watcher = this
                et_phone_number.apply {
                    try {
                        removeTextChangedListener(watcher)
                        var value = p0.toString()
                        // Uppercasing affects only letters; digits and "+" pass through unchanged.
                        if (value != value.toUpperCase()) {
                            value = value.toUpperCase()
                            setText(value)
                        }
                        // Prefixes are stripped once per change. Examples: "+62812" becomes "812",
                        // "62812" becomes "812" and "0812" becomes "812". With 2 or 3 characters
                        // only a leading "0" is dropped, so "08" becomes "8"; a single character
                        // is kept.
                        if (value.length > 3) {
                            if (value.substring(0, 3).startsWith("+62")) setText(value.substring(3))
                            else if (value.substring(0, 2).startsWith("62")) setText(value.substring(2))
                            else if (value.substring(0, 1).startsWith("0")) setText(value.substring(1))
                        } else if (value.length > 1) {
                            if (value.substring(0, 1).startsWith("0")) setText(value.substring(1))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // setText moves the cursor to the start, so it is placed back at the end for
                    // typing to continue.
                    setSelection(et_phone_number.text!!.length)
                    addTextChangedListener(watcher)
                }
            }
        }
    }

    override fun showError(errorMessage: String) {
        var message = ""
        var isError = false
        // A message starting with "Connection" is replaced by the no-internet string and shown
        // with colorBlack; any other message is shown unchanged with colorAccent.
        if (errorMessage.startsWith("Connection")) {
            message = getString(R.string.message_no_internet)
            isError = false
        } else {
            message = errorMessage
            isError = true
        }
        if (isError) UiUtils.showAlertWithMessage(this, R.string.message_warning, message, R.color.colorAccent)
        else UiUtils.showAlertWithMessage(this, R.string.message_warning, message, R.color.colorBlack)
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun showMessage(errorMessage: String) {
        timber.log.Timber.d("onErrorUpdate $errorMessage")
        try {
            // errorMessage is read as a JSON array of strings, e.g. ["name","city"]. An entry
            // equal to name, email, phone or city, in any case, becomes that layout's error, and
            // any other entry opens an alert. If the text does not parse as such an array, the
            // catch shows the raw message in a single alert.
            val listError = Gson().fromJson<ArrayList<String>>(errorMessage, object : TypeToken<ArrayList<String>>() {}.type)
            listError.forEach {
                if (it.equals("name", ignoreCase = true)) {
                    til_fullname.isErrorEnabled = true
                    til_fullname.error = it
                } else if (it.equals("email", ignoreCase = true)) {
                    til_email.isErrorEnabled = true
                    til_email.error = it
                } else if (it.equals("phone", ignoreCase = true)) {
                    til_phone_number.isErrorEnabled = true
                    til_phone_number.error = it
                } else if (it.equals("city", ignoreCase = true)) {
                    til_city.isErrorEnabled = true
                    til_city.error = it
                } else UiUtils.showAlertWithMessage(this, R.string.message_warning, it, R.color.colorAccent)
                timber.log.Timber.d("errorValidateProfile $it")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UiUtils.showAlertWithMessage(this, R.string.message_warning, errorMessage, R.color.colorAccent)
        }
    }

    override fun onLoggedOut() {
        // finishAffinity closes this task's activities before the login screen starts with
        // "logout" set to true.
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        finishAffinity()
        startActivity(intent)
    }

    override fun showDriverProfile(response: DriverProfileMdl, withIgnore: Boolean) {
        // Both exit paths clear the AppPrefs city that onActivityResult stored; only this success
        // path adds "result" = "success" for DetailActivityV2.
        AppPrefs.saveCityData(null)
        val intent = Intent(this, DetailActivityV2::class.java)
        intent.putExtra("viewpager_position", 0)
        intent.putExtra("result", "success")
        startActivity(intent)
        finish()
        // Called after finish so the slide animation replaces the default transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    /**
     * Back does not call super; it opens DetailActivityV2 on page 0 and finishes this screen,
     * without the "result" extra.
     */
    override fun onBackPressed() {
        AppPrefs.saveCityData(null)
        val intent = Intent(this, DetailActivityV2::class.java)
        intent.putExtra("viewpager_position", 0)
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            UiUtils.hideSoftKeyboard(this)
            // Any result with request code 1 is read as a city pick. If the search returns no
            // data, data!! throws, the catch swallows it and the previous city stays.
            if (requestCode == 1) {
                selectedCity = data!!.getSerializableExtra("extra") as MasterDataMdl
                // Also stored in AppPrefs, the value Save falls back to when selectedCity is null.
                AppPrefs.saveCityData(selectedCity)
                et_city.setText(selectedCity?.name)

                // The city field has no text watcher, so the Save state is recomputed here; like
                // setupFields, this check leaves out the phone length rule.
                val isFormReadyToSave = et_fullname.text.isNullOrEmpty().not() && et_email.text.isNullOrEmpty().not() && et_phone_number.text.isNullOrEmpty().not() && et_city.text.isNullOrEmpty().not()
                if (isFormReadyToSave) {
                    btn_save.isEnabled = true
                    btn_save.setBackgroundColor(ContextCompat.getColor(this@EditProfileActivityV2, R.color.colorPrimary))
                } else {
                    btn_save.isEnabled = false
                    btn_save.setBackgroundColor(ContextCompat.getColor(this@EditProfileActivityV2, R.color.color_747078))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
