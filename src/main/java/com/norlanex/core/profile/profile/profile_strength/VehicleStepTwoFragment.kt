/*
 * Runs the second step of a vehicle profile form: vehicle type, license plate, year and color,
 * plus a Next button that is enabled only while the entered values pass local checks. Type and
 * color are picked in SearchActivity through two result launchers, and plate and year are typed
 * and checked by text watchers. Field values are held in static fields of ProfileStrengthActivity
 * (type and color also in AppPrefs) and are read back when the form is built and when the
 * VehicleValidatorMdl is sent through the injected presenter. onViewCreated must call initViews
 * before setupListeners so that prefilled text is written before any watcher is attached. The
 * presenter answers through the ProfileStrengthView callbacks, which show field errors or alerts,
 * force a logout, or move on to the bank step.
 */
package com.norlanex.core.profile.profile.profile_strength

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norlanex.R
import com.norlanex.base.BaseFragment
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.profile.profile.ProfileStrengthPresenter
import com.norlanex.core.search.SearchActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.format.TextUtils2
import com.norlanex.model.VehicleValidatorMdl
import com.norlanex.model.master_data.MasterDataMdl
import com.norlanex.utils.UiUtils
import com.norlanex.utils.date.DateUtils
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements ProfileStrengthView, so the presenter injected below calls back into this fragment
 * with progress, errors and success.
 */
class VehicleStepTwoFragment : BaseFragment(), ProfileStrengthView {

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. The callback receives the vehicle type picked in SearchActivity and
     * then runs the same whole-form check used in initViews.
     */
    private val vehicleTypeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                val data: Intent? = result.data
                // A result with no data gives a null Intent, so the cast to the non-null
                // MasterDataMdl throws and the empty catch leaves the form unchanged.
                val type = data?.getSerializableExtra("extra") as MasterDataMdl
                ProfileStrengthActivity.type = type
                // The type is persisted as well as kept in the activity field, and the Next button
                // falls back to AppPrefs when the activity field is null.
                AppPrefs.saveVehicleData(ProfileStrengthActivity.type)
                requireView().findViewById<TextInputEditText>(R.id.et_vehicle_type).setText(ProfileStrengthActivity.type?.name)
                //To clear Focus
                requireView().findViewById<TextInputEditText>(R.id.et_license_number).clearFocus()
                // Focus is cleared from both typed fields so their focus listeners remove the
                // delete icon after returning from the search screen.
                requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).clearFocus()
                //Validate all fields
                if (!requireView().findViewById<TextInputEditText>(R.id.et_vehicle_type).text.isNullOrEmpty() &&
                    !requireView().findViewById<TextInputEditText>(R.id.et_license_number).text.isNullOrEmpty() &&
                    !requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).text.isNullOrEmpty() &&
                    !requireView().findViewById<TextInputEditText>(R.id.et_vehicle_color).text.isNullOrEmpty()
                ) {
                    // Only reached when all four fields have text. A year text that toInt cannot
                    // parse throws, and the catch below swallows the exception.
                    val years: Int = requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).text.toString().toInt()
                    val dateFormatYears: String = DateUtils.formatNow("yyyy")
                    val maxYears: Int = dateFormatYears.toInt()
                    // The accepted range is 1990 up to and including maxYears, the current year as
                    // formatted by DateUtils: 1989 fails, 1990 passes, and maxYears + 1 fails. The
                    // error text is the year_validation string followed by maxYears.
                    if (years < 1990 || years > maxYears) {
                        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).isErrorEnabled = true
                        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).setError("${getString(R.string.year_validation)} $maxYears")
                        requireView().findViewById<Button>(R.id.btn_next_step_2).isEnabled = false
                        requireView().findViewById<Button>(R.id.btn_next_step_2).setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.color_747078))
                    } else {
                        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).isErrorEnabled = false
                        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).setError("")
                        requireView().findViewById<Button>(R.id.btn_next_step_2).isEnabled = true
                        requireView().findViewById<Button>(R.id.btn_next_step_2).setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary))
                    }
                } else {
                    // Any empty field keeps the Next button disabled and grey.
                    requireView().findViewById<Button>(R.id.btn_next_step_2).isEnabled = false
                    requireView().findViewById<Button>(R.id.btn_next_step_2).setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.color_747078))
                }
            } catch (e: Exception) {

            }
        }

    /**
     * Works like vehicleTypeLauncher but for the color picked in SearchActivity, storing it in
     * ProfileStrengthActivity.color and AppPrefs before the same validation runs.
     */
    private val vehicleColorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                val data: Intent? = result.data
                val color = data?.getSerializableExtra("extra") as MasterDataMdl
                ProfileStrengthActivity.color = color
                AppPrefs.saveVehicleColorData(ProfileStrengthActivity.color)
                requireView().findViewById<TextInputEditText>(R.id.et_vehicle_color).setText(ProfileStrengthActivity.color?.name)
                //To clear Focus
                requireView().findViewById<TextInputEditText>(R.id.et_license_number).clearFocus()
                requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).clearFocus()
                //Validate all fields
                if (!requireView().findViewById<TextInputEditText>(R.id.et_vehicle_type).text.isNullOrEmpty() &&
                    !requireView().findViewById<TextInputEditText>(R.id.et_license_number).text.isNullOrEmpty() &&
                    !requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).text.isNullOrEmpty() &&
                    !requireView().findViewById<TextInputEditText>(R.id.et_vehicle_color).text.isNullOrEmpty()
                ) {
                    val years: Int = requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).text.toString().toInt()
                    val dateFormatYears: String = DateUtils.formatNow("yyyy")
                    val maxYears: Int = dateFormatYears.toInt()
                    if (years < 1990 || years > maxYears) {
                        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).isErrorEnabled = true
                        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).setError("${getString(R.string.year_validation)} $maxYears")
                        requireView().findViewById<Button>(R.id.btn_next_step_2).isEnabled = false
                        requireView().findViewById<Button>(R.id.btn_next_step_2).setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.color_747078))
                    } else {
                        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).isErrorEnabled = false
                        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).setError("")
                        requireView().findViewById<Button>(R.id.btn_next_step_2).isEnabled = true
                        requireView().findViewById<Button>(R.id.btn_next_step_2).setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary))
                    }
                } else {
                    requireView().findViewById<Button>(R.id.btn_next_step_2).isEnabled = false
                    requireView().findViewById<Button>(R.id.btn_next_step_2).setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.color_747078))
                }
            } catch (e: Exception) {

            }
        }

    /**
     * The "param" extra tells SearchActivity which list to show, and the chosen item comes back
     * under the "extra" key to vehicleColorLauncher.
     */
    private fun openColorSearch() {
        val intent = Intent(activity, SearchActivity::class.java)
        intent.putExtra("param", "vehicleColor")
        vehicleColorLauncher.launch(intent)
    }

    /**
     * Does the same as openColorSearch with "vehicleType" and routes the result to
     * vehicleTypeLauncher.
     */
    private fun openTypeSearch() {
        val intent = Intent(activity, SearchActivity::class.java)
        intent.putExtra("param", "vehicleType")
        vehicleTypeLauncher.launch(intent)
    }

    /**
     * Display all the views in the fragment
     */
    private fun initViews() {
        // Labels get the medium font and field text gets the regular font, both loaded from the
        // app's assets on each call.
        val ffSemiBold = Typeface.createFromAsset(resources.assets, "fonts/gotham_medium.ttf")
        val ffRegular = Typeface.createFromAsset(resources.assets, "fonts/sf_pro_text_regular.ttf")

        //Label TextInputLayout
        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_type).typeface = ffSemiBold
        requireView().findViewById<TextInputLayout>(R.id.til_license_number).typeface = ffSemiBold
        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).typeface = ffSemiBold
        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_color).typeface = ffSemiBold

        //Field EditText
        requireView().findViewById<TextInputEditText>(R.id.et_vehicle_type).typeface = ffRegular
        requireView().findViewById<TextInputEditText>(R.id.et_license_number).typeface = ffRegular
        requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).typeface = ffRegular
        requireView().findViewById<TextInputEditText>(R.id.et_vehicle_color).typeface = ffRegular

        // Type and color cannot take focus or keyboard input. Their values come only from the
        // search screen, which the click listeners set in setupListeners open.
        requireView().findViewById<TextInputEditText>(R.id.et_vehicle_type).isFocusable = false
        requireView().findViewById<TextInputEditText>(R.id.et_vehicle_type).inputType = InputType.TYPE_NULL

        requireView().findViewById<TextInputEditText>(R.id.et_vehicle_color).isFocusable = false
        requireView().findViewById<TextInputEditText>(R.id.et_vehicle_color).inputType = InputType.TYPE_NULL

        // Restores any values already held in the ProfileStrengthActivity fields.
        if (ProfileStrengthActivity.type != null) {
            requireView().findViewById<TextInputEditText>(R.id.et_vehicle_type).setText(ProfileStrengthActivity.type?.name)
        }

        if (ProfileStrengthActivity.licenseNumber != null) {
            requireView().findViewById<TextInputEditText>(R.id.et_license_number).setText(ProfileStrengthActivity.licenseNumber)
            // A prefilled plate stays editable only when licenseMissing is true. Otherwise the
            // field is disabled.
            if (!ProfileStrengthActivity.licenseMissing) {
                requireView().findViewById<TextInputEditText>(R.id.et_license_number).isEnabled = false
            }
        }

        if (ProfileStrengthActivity.year != null) {
            requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).setText(ProfileStrengthActivity.year)
            // Same rule for the year: a prefilled year is locked unless yearMissing is true.
            if (!ProfileStrengthActivity.yearMissing) {
                requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).isEnabled = false
            }
        }

        if (ProfileStrengthActivity.color != null) {
            requireView().findViewById<TextInputEditText>(R.id.et_vehicle_color).setText(ProfileStrengthActivity.color?.name)
        }

        //Validate all fields
        if (!requireView().findViewById<TextInputEditText>(R.id.et_vehicle_type).text.isNullOrEmpty() &&
            !requireView().findViewById<TextInputEditText>(R.id.et_license_number).text.isNullOrEmpty() &&
            !requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).text.isNullOrEmpty() &&
            !requireView().findViewById<TextInputEditText>(R.id.et_vehicle_color).text.isNullOrEmpty()
        ) {
            // Same range check as the launchers, but on success this returns early. A bad year or
            // any empty field falls through to the disabling lines at the end.
            val years: Int = requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).text.toString().toInt()
            val dateFormatYears: String = DateUtils.formatNow("yyyy")
            val maxYears: Int = dateFormatYears.toInt()
            if (years < 1990 || years > maxYears) {
                requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).isErrorEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).setError("${getString(R.string.year_validation)} $maxYears")
            } else {
                requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).isErrorEnabled = false
                requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).setError("")
                requireView().findViewById<Button>(R.id.btn_next_step_2).isEnabled = true
                requireView().findViewById<Button>(R.id.btn_next_step_2).setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary))
                return
            }
        }
        // Reached when a field is empty or the year is out of range.
        requireView().findViewById<Button>(R.id.btn_next_step_2).isEnabled = false
        requireView().findViewById<Button>(R.id.btn_next_step_2).setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.color_747078))
    }

    /**
     * All the listeners in the fragment
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // Tapping the trailing delete icon clears the plate. On ACTION_UP the tap counts when its
        // x is at or right of width minus compoundPaddingRight. With a width of 600 and a right
        // compound padding of 80, any tap at x 520 or more clears the text.
        requireView().findViewById<TextInputEditText>(R.id.et_license_number).apply {
            this.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    @Suppress("UsePropertyAccessSyntax") if (this.compoundDrawables[2] != null) {
                        val leftEdgeOfDrawable: Float = (this.width - this.compoundPaddingRight).toFloat()
                        if (event.x >= leftEdgeOfDrawable) {
                            this.setText("")
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement behave as usual.
                return@setOnTouchListener false
            }
        }
        //Scroll to View and Set Icon
        requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).apply {
            // Uses the same clear-on-icon check as the plate field and adds a delayed scroll.
            this.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    @Suppress("UsePropertyAccessSyntax") if (this.compoundDrawables[2] != null) {
                        val leftEdgeOfDrawable: Float = (this.width - this.compoundPaddingRight).toFloat()
                        if (event.x >= leftEdgeOfDrawable) {
                            this.setText("")
                        }
                    }
                }

                //Scroll to the bottom after a short delay
                Handler().postDelayed({
                    // Runs for every touch event on the year field, not only ACTION_UP. The
                    // Handler posts to the main looper, so the ScrollView scrolls to its bottom
                    // 250 ms after the touch.
                    requireView().findViewById<ScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_DOWN)
                }, 250)
                return@setOnTouchListener false
            }
        }

        // Sends the stored values, not the text fields. Year and plate come from
        // ProfileStrengthActivity, where the text watchers keep them current, and the type and
        // color uuids fall back to AppPrefs when the activity fields are null.
        requireView().findViewById<Button>(R.id.btn_next_step_2).setOnClickListener {
            val validatorMdl = VehicleValidatorMdl(
                "vehicle",
                "${ProfileStrengthActivity.year}",
                "${if (ProfileStrengthActivity.color != null) ProfileStrengthActivity.color?.uuid
                    else AppPrefs.getVehicleColorData()?.uuid}",
                "${if (ProfileStrengthActivity.type != null) ProfileStrengthActivity.type?.uuid
                    else AppPrefs.getVehicleData()?.uuid}",
                "${ProfileStrengthActivity.licenseNumber!!}"
            )
            // Launched in the view lifecycle scope, so the call is cancelled if the view is
            // destroyed. Results arrive through the ProfileStrengthView callbacks below.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.validateVehicle(validatorMdl)
            }
        }

        // The delete icon is shown only while the plate field has focus and text. Losing focus or
        // an empty field removes it.
        requireView().findViewById<TextInputEditText>(R.id.et_license_number).setOnFocusChangeListener { _, b ->
            if (b && !requireView().findViewById<TextInputEditText>(R.id.et_license_number).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.et_license_number).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(hostActivity, R.drawable.ic_delete), null)
            } else {
                requireView().findViewById<TextInputEditText>(R.id.et_license_number).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        //Scroll to View and Set Icon
        requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).setOnFocusChangeListener { _, hasFocusYear ->
            if (hasFocusYear) {
                //Scroll to the bottom after a short delay
                Handler().postDelayed({
                    // Same delayed scroll as the touch listener, but only when the year field
                    // gains focus.
                    requireView().findViewById<ScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_DOWN)
                }, 250)
            }
            // Same icon rule as the plate: the icon is shown only while the field has focus and
            // text.
            if (hasFocusYear && !requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(hostActivity, R.drawable.ic_delete), null)
            } else {
                requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        // A preset type that is not flagged typeMissing locks the field. Otherwise clicking it
        // opens the type search, and since the field is not focusable, that click is the only way
        // to change it.
        if (ProfileStrengthActivity.type != null && !ProfileStrengthActivity.typeMissing) {
            requireView().findViewById<TextInputEditText>(R.id.et_vehicle_type).isEnabled = false
        } else {
            requireView().findViewById<TextInputEditText>(R.id.et_vehicle_type).setOnClickListener { openTypeSearch() }
        }

        // Same lock-or-search rule for color, using colorMissing.
        if (ProfileStrengthActivity.color != null && !ProfileStrengthActivity.colorMissing) {
            requireView().findViewById<TextInputEditText>(R.id.et_vehicle_color).isEnabled = false
        } else {
            requireView().findViewById<TextInputEditText>(R.id.et_vehicle_color).setOnClickListener { openColorSearch() }
        }

        // Watchers are attached last, after initViews has written prefilled text, so restoring
        // values does not run watcher logic. 0 selects the plate branch of onTextChanged and 1 the
        // year branch.
        requireView().findViewById<TextInputEditText>(R.id.et_license_number).addTextChangedListener(createTextWatcher(0))
        requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).addTextChangedListener(createTextWatcher(1))

    }

    /**
     * Builds one watcher for the plate (0) or the year (1) field. Both share afterTextChanged,
     * which recomputes the state of the whole form; only onTextChanged differs by type.
     */
    private fun createTextWatcher(_type: Int): TextWatcher {

        return object : TextWatcher {
            private val type = _type

            @SuppressLint("DefaultLocale")
            override fun afterTextChanged(editable: Editable?) {
                // Both values are copied into ProfileStrengthActivity on every edit of either
                // field, and the Next button reads them from there.
                ProfileStrengthActivity.year = requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).text.toString()
                ProfileStrengthActivity.licenseNumber = requireView().findViewById<TextInputEditText>(R.id.et_license_number).text.toString()

                // When all four fields are filled, both the year range and the plate format must
                // pass for the button to be enabled.
                if (!requireView().findViewById<TextInputEditText>(R.id.et_vehicle_type).text.isNullOrEmpty() &&
                    !requireView().findViewById<TextInputEditText>(R.id.et_license_number).text.isNullOrEmpty() &&
                    !requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).text.isNullOrEmpty() &&
                    !requireView().findViewById<TextInputEditText>(R.id.et_vehicle_color).text.isNullOrEmpty()
                ) {
                    val years: Int = requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).text.toString().toInt()
                    val dateFormatYears: String = DateUtils.formatNow("yyyy")
                    val maxYears: Int = dateFormatYears.toInt()
                    val yearNotValid = years < 1990 || years > maxYears
                    requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).isErrorEnabled = yearNotValid
                    // The error text is the year_validation string, a space and maxYears. An empty
                    // string clears it.
                    requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).error = if (yearNotValid) ({ getString(R.string.year_validation) } as () -> String)() + " " + maxYears.toString() else ""

                    // The plate is uppercased before TextUtils2.isValidPlateNumber checks it, so
                    // lowercase input is judged the same as its uppercase form.
                    val isNotPlatesNumberValid = !TextUtils2.isValidPlateNumber(requireView().findViewById<TextInputEditText>(R.id.et_license_number).text.toString().toUpperCase())
                    requireView().findViewById<TextInputLayout>(R.id.til_license_number).isErrorEnabled = isNotPlatesNumberValid
                    requireView().findViewById<TextInputLayout>(R.id.til_license_number).error = if (isNotPlatesNumberValid) getString(R.string.valid_data) else ""

                    // This early return is the only path that leaves the button enabled. Every
                    // other path reaches the disabling lines at the end.
                    if (!yearNotValid && !isNotPlatesNumberValid) {
                        requireView().findViewById<Button>(R.id.btn_next_step_2).isEnabled = true
                        requireView().findViewById<Button>(R.id.btn_next_step_2).setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary))
                        return
                    }
                } else {
                    // While some field is still empty, errors are still shown for whichever of
                    // plate and year has text, but the button ends disabled.
                    if (!requireView().findViewById<TextInputEditText>(R.id.et_license_number).text.isNullOrEmpty()) {
                        val isNotPlatesNumberValid = !TextUtils2.isValidPlateNumber(requireView().findViewById<TextInputEditText>(R.id.et_license_number).text.toString().toUpperCase())
                        requireView().findViewById<TextInputLayout>(R.id.til_license_number).isErrorEnabled = isNotPlatesNumberValid
                        requireView().findViewById<TextInputLayout>(R.id.til_license_number).error = if (isNotPlatesNumberValid) getString(R.string.valid_data) else ""
                    }

                    if (!requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).text.isNullOrEmpty()) {
                        val years: Int = requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).text.toString().toInt()
                        val dateFormatYears: String = DateUtils.formatNow("yyyy")
                        val maxYears: Int = dateFormatYears.toInt()
                        val yearNotValid = years < 1990 || years > maxYears
                        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).isErrorEnabled = yearNotValid
                        requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).error = if (yearNotValid) ({ getString(R.string.year_validation) } as () -> String)() + " " + maxYears.toString() else ""
                    }
                }

                // Reached on any failed check or when a field is empty.
                requireView().findViewById<Button>(R.id.btn_next_step_2).isEnabled = false
                requireView().findViewById<Button>(R.id.btn_next_step_2).setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.color_747078))
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("DefaultLocale")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                when (type) {
                    0 -> {
                        try {
                            // The watcher removes itself before calling setText so the rewrites
                            // below do not re-enter onTextChanged. It is re-added at the end of
                            // the try block and also in the catch.
                            requireView().findViewById<TextInputEditText>(R.id.et_license_number).removeTextChangedListener(this)
                            var text = s.toString()
                            // Lowercase input is rewritten in uppercase, so "ab" becomes "AB".
                            val userInput: String = text.toUpperCase()
                            if (text != userInput) {
                                text = text.toUpperCase()
                                requireView().findViewById<TextInputEditText>(R.id.et_license_number).setText(text)
                            }

                            // On an empty field, substring(-1) throws, and the catch only restores
                            // the cursor and the watcher.
                            val lastCharacter = text.substring(text.length - 1)
                            if (text.length > 1) {
                                val beforeLastCharacter = text.substring(text.length - 2, text.length - 1)

                                // Insert a space where letters and digits meet
                                if (isLetters(beforeLastCharacter) && isNumeric(lastCharacter)) {
                                    // Example: with "AB" typed and then "1", text is "AB1". The
                                    // character before the last is the letter B and the last is
                                    // the digit 1, so the field becomes "AB 1". Likewise "AB 12X"
                                    // becomes "AB 12 X". A space counts as neither letter nor
                                    // digit, so "AB 12" is left as is.
                                    requireView().findViewById<TextInputEditText>(R.id.et_license_number).setText("${text.substring(0, text.length - 1)} $lastCharacter")
                                } else if (isNumeric(beforeLastCharacter) && isLetters(lastCharacter)) {
                                    requireView().findViewById<TextInputEditText>(R.id.et_license_number).setText("${text.substring(0, text.length - 1)} $lastCharacter")
                                } else {
                                    // The text is written back unchanged here. A single character
                                    // skips this whole block because it needs at least two
                                    // characters.
                                    requireView().findViewById<TextInputEditText>(R.id.et_license_number).setText(text)
                                }
                            }
                            // setText resets the cursor, so it is moved to the end of the new
                            // text.
                            requireView().findViewById<TextInputEditText>(R.id.et_license_number).setSelection(requireView().findViewById<TextInputEditText>(R.id.et_license_number).text!!.length)
                            requireView().findViewById<TextInputEditText>(R.id.et_license_number).addTextChangedListener(this)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            requireView().findViewById<TextInputEditText>(R.id.et_license_number).setSelection(requireView().findViewById<TextInputEditText>(R.id.et_license_number).text!!.length)
                            requireView().findViewById<TextInputEditText>(R.id.et_license_number).addTextChangedListener(this)
                        }

                        // s is the text as the user changed it, before any rewrite above. The
                        // delete icon is hidden for an empty field and shown otherwise.
                        if (s.isEmpty()) {
                            requireView().findViewById<TextInputEditText>(R.id.et_license_number).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            return
                        }
                        requireView().findViewById<TextInputEditText>(R.id.et_license_number).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(hostActivity, R.drawable.ic_delete), null)
                    }

                    1 -> {
                        // The year only toggles the delete icon here. Its range check runs in
                        // afterTextChanged.
                        if (s.isEmpty()) {
                            requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            return
                        }

                        requireView().findViewById<TextInputEditText>(R.id.et_vehicle_year).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(hostActivity, R.drawable.ic_delete), null)
                    }

                }
            }
        }
    }

    /**
     * Returns true only when the whole string is ASCII letters. Here it receives single
     * characters, so "B" gives true and "1" or " " gives false.
     */
    fun isLetters(name: String): Boolean {
        val re = Regex("[a-zA-Z]+")
        return re.matches(name)
    }

    /**
     * Treats a string as numeric when Double.parseDouble accepts it. For the single characters
     * passed in, that means a digit.
     */
    fun isNumeric(str: String): Boolean {
        try {
            java.lang.Double.parseDouble(str)
        } catch (nfe: NumberFormatException) {
            return false
        }
        return true
    }

    /**
     * Maps the presenter's loading state onto BaseFragment's loading UI.
     */
    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    /**
     * Does nothing for this step.
     */
    override fun hideProgress4() {
    }

    /**
     * A message containing "Connection" is replaced by the no-internet string and shown in black.
     * Any other message is shown as is in the accent color.
     */
    override fun showError(message: String) {
        val tempMessage: String = message
        @ColorRes var colorNotif: Int = R.color.colorAccent
        var messageView: String = tempMessage

        if (tempMessage.contains("Connection")) {
            messageView = "${getString(R.string.message_no_internet)}"
            colorNotif = R.color.colorBlack
        }

        UiUtils.showFragmentAlertWithMessage(this, R.string.message_warning, messageView, colorNotif)
    }

    /**
     * Captures the generic ArrayList<String> type so Gson keeps the element type when parsing.
     */
    private class StringListTypeToken : TypeToken<ArrayList<String>>() {}

    /**
     * Parses errorMessage as a JSON array of strings. An item equal to "type", "number", "year" or
     * "color", ignoring case, marks the matching field and uses the item itself as the error text;
     * any other item becomes its own alert. For ["Year", "Plate expired"], the year field shows
     * "Year" and an alert shows "Plate expired". An empty string parses to null and does nothing,
     * and text that is not such an array is only logged.
     */
    override fun showDocumentUploaded(step: String, errorMessage: String) {
        try {
            val list: ArrayList<String>? = Gson().fromJson<ArrayList<String>>(errorMessage, StringListTypeToken().type)
            if (list != null) {
                for (item in list) {
                    when {
                        item.equals("type", true) -> {
                            requireView().findViewById<TextInputLayout>(R.id.til_vehicle_type).isErrorEnabled = true
                            requireView().findViewById<TextInputLayout>(R.id.til_vehicle_type).error = item
                        }

                        item.equals("number", true) -> {
                            requireView().findViewById<TextInputLayout>(R.id.til_license_number).isErrorEnabled = true
                            requireView().findViewById<TextInputLayout>(R.id.til_license_number).error = item
                        }
                        item.equals("year", true) -> {
                            requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).isErrorEnabled = true
                            requireView().findViewById<TextInputLayout>(R.id.til_vehicle_year).error = item
                        }
                        item.equals("color", true) -> {
                            requireView().findViewById<TextInputLayout>(R.id.til_vehicle_color).isErrorEnabled = true
                            requireView().findViewById<TextInputLayout>(R.id.til_vehicle_color).error = item
                        }
                        else -> {
                            UiUtils.showFragmentAlertWithMessage(this, R.string.message_warning, item, R.color.colorAccent)
                        }
                    }
                    timber.log.Timber.d("errorValidateProfile $item")
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.w("Failed converting json body to ArrayList<String>: $errorMessage")
        }
    }

    /**
     * Clears the task with finishAffinity, then opens SocialLoginActivity with the logout and
     * revoke flags and the message.
     */
    override fun showDocumentError(message: String) {
        val intent = Intent(hostActivity, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        intent.putExtra("revoke", true)
        intent.putExtra("message", message)
        requireActivity().finishAffinity()
        requireActivity().startActivity(intent)
    }

    /**
     * Moves to the bank step by replacing this fragment through the host activity, passing 0 to
     * replaceFragment.
     */
    override fun showSuccess() {
        (hostActivity as ProfileStrengthActivity).replaceFragment(ProfileStrengthBankFragment.createFragment(), 0)
    }

    /**
     * Koin resolves the presenter lazily on first use and passes this fragment as its parameter.
     * The first use is the Next button click.
     */
    val viewModel: ProfileStrengthPresenter by inject { parametersOf(this) }

    companion object {
        /**
         * Returns a new instance typed as Fragment.
         */
        fun instance(): Fragment = VehicleStepTwoFragment()
    }

    /**
     * The fragment the year scroll runnables act on.
     */
    class ProfileStrengthFragmentVehicleYearHelper(@JvmField val fragment: VehicleStepTwoFragment)

    /**
     * Holds a fragment reference exposed as a plain JVM field.
     */
    class ProfileStrengthFragmentVehicleYearAction(@JvmField val fragment: VehicleStepTwoFragment)

    /**
     * Looks up a view by id and returns null when the fragment has no view, such as before
     * onCreateView or after the view is destroyed.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * On Create view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /**
         * attachToRoot is false because the FragmentManager adds the returned view to the
         * container itself.
         */
        return inflater.inflate(R.layout.fragment_profile_strength_step_2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the step progress to 50 and registers this fragment with the activity as the
        // current one before the form is built.
        ProfileStrengthActivity.getProgressBar(hostActivity).progress = 50

        (hostActivity as ProfileStrengthActivity).setCurrentFragment(this)

        // initViews must run first so prefilled values are in place before setupListeners attaches
        // the text watchers.
        initViews()
        setupListeners()
    }
}
