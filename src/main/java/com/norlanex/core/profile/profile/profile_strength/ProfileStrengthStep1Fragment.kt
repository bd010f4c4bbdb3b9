/*
 * First step of a profile-completion flow: it fills name, email, phone and city fields from static
 * values on ProfileStrengthActivity, falls back to the device owner's own contact number for the
 * phone, and shows a calling-code prefix for the SIM or network country. Text watchers copy every
 * edit back into those static values, strip a leading 62, +62 or 0 from typed phone numbers, and
 * enable the next button only while all four fields are filled and the phone has 9 to 13
 * characters. The next button sends a ProfileValidatorMdl to the injected presenter, which answers
 * through the ProfileStrengthView callbacks. Those callbacks mark failing fields, open the vehicle
 * step, or return to SocialLoginActivity. setupFields must run before setupListeners so the
 * prefilled texts are set before any watcher is attached.
 */
package com.norlanex.core.profile.profile.profile_strength

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.norlanex.R
import com.norlanex.ResourceIds
import com.norlanex.base.BaseFragment
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.profile.profile.ProfileStrengthPresenter
import com.norlanex.core.search.SearchActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.ProfileValidatorMdl
import com.norlanex.model.master_data.MasterDataMdl
import com.norlanex.utils.UiUtils
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Locale

class ProfileStrengthStep1Fragment : BaseFragment(), ProfileStrengthView {
	
	/**
	 * Koin passes this fragment as a parameter, so the presenter it builds can call back into the
	 * ProfileStrengthView methods below.
	 */
	val viewModel: ProfileStrengthPresenter by inject { parametersOf(this) }
	
	companion object {
		/**
		 * Takes no arguments. The fragment reads its starting values from
		 * ProfileStrengthActivity's static fields instead of a Bundle.
		 */
		fun newInstance(): Fragment =
			ProfileStrengthStep1Fragment()
	}
	
	/**
	 * Applies fonts, prefills and locks known values, guesses a phone number when none is stored,
	 * sets the country prefix and sets the first enabled state of the next button.
	 */
	private fun setupFields() {
		val fontMedium = Typeface.createFromAsset(resources.assets, "fonts/gotham_medium.ttf")
		val fontRegular =
			Typeface.createFromAsset(resources.assets, "fonts/sf_pro_text_regular.ttf")
		requireView().findViewById<TextInputLayout>(ResourceIds.til_fullname)
			.typeface = fontMedium
		requireView().findViewById<TextInputLayout>(ResourceIds.til_email)
			.typeface = fontMedium
		requireView().findViewById<TextInputLayout>(ResourceIds.til_phone_number)
			.typeface = fontMedium
		requireView().findViewById<TextInputLayout>(ResourceIds.til_city)
			.typeface = fontMedium
		
		requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
			.typeface = fontRegular
		requireView().findViewById<TextInputEditText>(ResourceIds.et_email)
			.typeface = fontRegular
		requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
			.typeface = fontRegular
		requireView().findViewById<TextInputEditText>(ResourceIds.et_city)
			.typeface = fontRegular
		// The city is never typed. With no focus and TYPE_NULL the keyboard stays closed, and the
		// value only arrives through the SearchActivity result in onActivityResult.
		requireView().findViewById<TextInputEditText>(ResourceIds.et_city)
			.apply {
				isFocusable = false
				setInputType(EditorInfo.TYPE_NULL)
			}
		
		// A value already known to the activity is shown read-only, so the user can only fill the
		// gaps.
		if (ProfileStrengthActivity.name != null) {
			requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
				.setText(ProfileStrengthActivity.name)
			requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
				.isEnabled = false
		}
		
		if (ProfileStrengthActivity.email != null) {
			requireView().findViewById<TextInputEditText>(ResourceIds.et_email)
				.setText(ProfileStrengthActivity.email)
			requireView().findViewById<TextInputEditText>(ResourceIds.et_email)
				.isEnabled = false
		}
		
		if (ProfileStrengthActivity.phoneNumber != null) {
			var phone: String? = ProfileStrengthActivity.phoneNumber
			// Turns an international number into the local part that follows the tv_prefix label.
			// For example, "+628123456789" becomes "08123456789" after the replace, and then
			// "8123456789" after dropping the first character.
			if (phone?.startsWith("+62")!!) {
				phone =
					ProfileStrengthActivity.phoneNumber?.replace("+62", "0")!!.substring(1)
			}
			
			requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
				.apply {
					setText(phone)
					isEnabled = false
				}
		} else {
			// With no stored phone, reads the phone-type data rows of the device owner's own
			// contact entry, with primary numbers first. Any failure is caught, and the field is
			// then left empty.
			try {
				var phoneZero = ""
				val cursor: Cursor? = hostActivity.contentResolver.query(
					Uri.withAppendedPath(
						ContactsContract.Profile.CONTENT_URI,
						ContactsContract.Contacts.Data.CONTENT_DIRECTORY
					),
					arrayOf(
						ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.CommonDataKinds.Phone.IS_PRIMARY,
						ContactsContract.CommonDataKinds.Phone.LABEL,
						ContactsContract.CommonDataKinds.Phone.TYPE,
						ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.CommonDataKinds.Phone.IS_PRIMARY,
						ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
						ContactsContract.Data.MIMETYPE
					),
					ContactsContract.Data.MIMETYPE + "=?",
					arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE),
					ContactsContract.CommonDataKinds.Phone.IS_PRIMARY + " DESC"
				)
				cursor?.run {
					while (moveToNext()) {
						// Column 4 is the second NUMBER entry in the projection above. The
						// condition below holds for every string, so the loop keeps the first row
						// it reads.
						phoneZero = cursor.getString(4)
						if (phoneZero != null || phoneZero != "")
							break
					}
					
					close()
				}
				
				// Same conversion as the stored-number case, plus removal of dashes and spaces.
				// For example, "+62 812-3456-789" becomes " 812-3456-789" and then "8123456789".
				// With no rows, phoneZero stays empty, substring(1) throws, and the catch leaves
				// the field blank.
				val phone = phoneZero.replace("+62", "0").substring(1)
				val phoneTemp = phone.replace("-", "").replace(" ", "")
				requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
					.apply {
						setText(phoneTemp)
					}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		
		if (ProfileStrengthActivity.city != null) {
			requireView().findViewById<TextInputEditText>(ResourceIds.et_city).setText(ProfileStrengthActivity.city?.name)
			requireView().findViewById<TextInputEditText>(ResourceIds.et_city).isClickable = false
			requireView().findViewById<TextInputEditText>(ResourceIds.et_city).isEnabled = false
		}
		
		
		// Picks the region from the SIM first, then from the network, and falls back to "ID" when
		// both are empty.
		val tmCountry: TelephonyManager =
			hostActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
		var countryId = ""
		countryId = if (!tmCountry.simCountryIso.isNullOrEmpty()) {
			tmCountry.simCountryIso
		} else if (!tmCountry.networkCountryIso.isNullOrEmpty()) {
			tmCountry.networkCountryIso
		} else {
			"ID" // ID is Indonesia Country ID
		}
		timber.log.Timber.d("countryId $countryId")
		val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
		// PhoneNumberUtil expects an upper-case region code and returns its calling code, for
		// example "id" → "ID" → 62. An unknown region gives 0, which is then shown in the prefix.
		val countryCode: Int = phoneUtil.getCountryCodeForRegion(countryId.toUpperCase(Locale(countryId)))
		timber.log.Timber.d("countryCode $countryCode")
		requireView().findViewById<TextView>(ResourceIds.tv_prefix).text =
			resources.getString(R.string.placeholder_prefix, countryCode)
		// This first check only tests for empty fields. The 9–13 phone-length rule is applied only
		// later, by the text watchers.
		if (requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname).text.isNullOrEmpty() ||
			requireView().findViewById<TextInputEditText>(ResourceIds.et_email).text.isNullOrEmpty() ||
			requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number).text.isNullOrEmpty() ||
			requireView().findViewById<TextInputEditText>(ResourceIds.et_city).text.isNullOrEmpty()
		) {
			requireView().findViewById<Button>(ResourceIds.btn_next_step_1)
				.apply {
					isEnabled = false
					setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.color_747078))
				}
		} else {
			requireView().findViewById<Button>(ResourceIds.btn_next_step_1)
				.apply {
					isEnabled = true
					setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary))
				}
		}
	}
	
	/**
	 * Wires the clear icons, the city picker, focus handling, the text watchers and the submit
	 * button. Call it only after setupFields.
	 */
	private fun setupListeners() {
		requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
			.setOnTouchListener(object : View.OnTouchListener {
				override fun onTouch(v: View?, event: MotionEvent): Boolean {
					// Index 2 of getCompoundDrawables is the right-hand drawable. A tap released
					// over it clears the field. Returning false lets the EditText still handle the
					// touch normally, for cursor placement and focus.
					val DRAWABLE_RIGHT = 2
					when (event.action) {
						MotionEvent.ACTION_UP -> {
							if (requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname).getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
								if (event.getX() >= (requireView().findViewById<TextInputEditText>(
										ResourceIds.et_fullname
									).getWidth() - requireView().findViewById<TextInputEditText>(
										ResourceIds.et_fullname
									).getCompoundPaddingRight())
								) {
									requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
										.run {
											// Clearing the text fires this field's watcher, so
											// ProfileStrengthActivity.name becomes "" and the next
											// button is disabled.
											setText("")
										}
								}
							}
						}
						else -> return false
					}
					
					return false
				}
				
			})
		
		requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
			.setOnTouchListener(object : View.OnTouchListener {
				override fun onTouch(v: View?, event: MotionEvent): Boolean {
					when (event.action) {
						MotionEvent.ACTION_UP -> {
							// index 2 is the right-hand compound drawable
							if (requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number).getCompoundDrawables()[2] != null) {
								// View-local x against width minus total right padding.
								if (event.getX() >= (requireView().findViewById<TextInputEditText>(
										ResourceIds.et_phone_number
									).getWidth() - requireView().findViewById<TextInputEditText>(
										ResourceIds.et_phone_number
									).getTotalPaddingRight())
								) {
									requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
										.run {
											setText("")
										}
								}
							}
						}
						else -> return false
					}
					
					return false
				}
				
			})
		
		// The picker is only attached when no city is known and the activity flagged it as
		// missing. Request code 1 must match the check in onActivityResult.
		if (ProfileStrengthActivity.city == null && ProfileStrengthActivity.cityMissing == true) {
			requireView().findViewById<TextInputEditText>(ResourceIds.et_city)
				.setOnClickListener(object : View.OnClickListener {
					override fun onClick(view: View?) {
						var intent = Intent(hostActivity, SearchActivity::class.java)
						intent.putExtra("param", "campaign_city")
						startActivityForResult(intent, 1)
					}
					
				})
		}
		
		// The delete icon is shown only while the field has focus and is not empty. Leaving the
		// field always removes it.
		requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
			.setOnFocusChangeListener(object : View.OnFocusChangeListener {
				override fun onFocusChange(view: View?, hasFocus: Boolean) {
					
					if (hasFocus) {
						if (!requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname).text.isNullOrEmpty()) {
							requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
								.run {
									setCompoundDrawablesWithIntrinsicBounds(
										null, null, ContextCompat.getDrawable(
											hostActivity,
											R.drawable.ic_delete
										), null
									)
								}
						} else {
							requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
								.run {
									setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										null,
										null
									)
								}
						}
					} else {
						requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
							.run {
								setCompoundDrawablesWithIntrinsicBounds(
									null,
									null,
									null,
									null
								)
							}
					}
				}
				
			})
		
		// Same icon rule as the full-name field, applied to the phone field.
		requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
			.setOnFocusChangeListener(object : View.OnFocusChangeListener {
				override fun onFocusChange(view: View?, hasFocus: Boolean) {
					
					if (hasFocus) {
						if (!requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number).text.isNullOrEmpty()) {
							requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
								.run {
									setCompoundDrawablesWithIntrinsicBounds(
										null, null, ContextCompat.getDrawable(
											hostActivity,
											R.drawable.ic_delete
										), null
									)
								}
						} else {
							requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
								.run {
									setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										null,
										null
									)
								}
						}
					} else {
						requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
							.run {
								setCompoundDrawablesWithIntrinsicBounds(
									null,
									null,
									null,
									null
								)
							}
					}
				}
				
			})
		// The integer selects the branch in onTextChanged: 0 for name, 1 for email (no extra
		// handling), 2 for phone. The city has no watcher; its state is updated in
		// onActivityResult instead.
		requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
			.addTextChangedListener(createTextWatcher(0))
		requireView().findViewById<TextInputEditText>(ResourceIds.et_email)
			.addTextChangedListener(createTextWatcher(1))
		requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
			.addTextChangedListener(createTextWatcher(2))
		// The button can only be enabled while the name and email fields are non-empty, and that
		// text came either from the static values or from a watcher that copied it into them. This
		// is what the !! on name and email depend on. The city uuid falls back to the city last
		// saved in AppPrefs.
		requireView().findViewById<Button>(ResourceIds.btn_next_step_1)
			.setOnClickListener(object : View.OnClickListener {
				override fun onClick(view: View?) {
					val profileValidatorMdl = ProfileValidatorMdl(
						"profile",
						ProfileStrengthActivity.name!!,
						ProfileStrengthActivity.email!!, if (ProfileStrengthActivity.city != null) {
							ProfileStrengthActivity.city?.uuid.toString()
						} else AppPrefs.getCityData()?.uuid.toString(),
						ProfileStrengthActivity.phoneNumber
							?: requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number).text.toString()
					)
					
					// Runs in the view's lifecycle scope, so validation started here is cancelled
					// if the view is destroyed first.
					viewLifecycleOwner.lifecycleScope.launch {
						viewModel.validateProfile(profileValidatorMdl)
					}
				}
				
			})
	}
	
	/**
	 * Builds one watcher per field. Each watcher shares the same afterTextChanged logic but uses g
	 * to choose its onTextChanged branch.
	 */
	private fun createTextWatcher(g: Int): TextWatcher {
		return object : TextWatcher {
			override fun afterTextChanged(editable: Editable?) {
				// Any edit copies all three texts into the activity's static fields. These are the
				// values read by the submit click and by later steps.
				ProfileStrengthActivity.name =
					requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname).text.toString()
				ProfileStrengthActivity.email =
					requireView().findViewById<TextInputEditText>(ResourceIds.et_email).text.toString()
				ProfileStrengthActivity.phoneNumber =
					requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number).text.toString()
				
				// Enables the button only when all four fields are non-empty and the phone length
				// is between 9 and 13 inclusive. For example, "8123456789" (10 characters) passes,
				// while "81234" does not.
				if (!requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname).text.isNullOrEmpty() &&
					!requireView().findViewById<TextInputEditText>(ResourceIds.et_email).text.isNullOrEmpty() &&
					!requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number).text.isNullOrEmpty() &&
					!requireView().findViewById<TextInputEditText>(ResourceIds.et_city).text.isNullOrEmpty() &&
					requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number).text?.length!! >= 9 &&
					requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number).text?.length!! <= 13
				) {
					requireView().findViewById<Button>(ResourceIds.btn_next_step_1)
						.apply {
							isEnabled = true
							setBackgroundColor(
								ContextCompat.getColor(
									hostActivity,
									R.color.colorPrimary
								)
							)
						}
				} else {
					requireView().findViewById<Button>(ResourceIds.btn_next_step_1)
						.apply {
							isEnabled = false
							setBackgroundColor(
								ContextCompat
									.getColor(hostActivity, R.color.color_747078)
							)
						}
				}
			}
			
			override fun beforeTextChanged(
				sequence: CharSequence?,
				start: Int,
				count: Int, after: Int
			) {
			
			}
			
			@SuppressLint("DefaultLocale")
			override fun onTextChanged(
				s: CharSequence,
				start: Int,
				before: Int, count: Int
			) {
				when (g) {
					0 -> {
						// isEmpty already implies isBlank, so this branch runs only for empty
						// text.
						if (s.isEmpty() && s.isBlank()) {
							requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
								.run {
									setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
								}
						} else {
							requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
								.run {
									setCompoundDrawablesWithIntrinsicBounds(
										null, null, ContextCompat.getDrawable(
											hostActivity,
											R.drawable.ic_delete
										), null
									)
								}
							
							requireView().findViewById<TextInputLayout>(ResourceIds.til_fullname)
								.apply {
									isErrorEnabled = false
									error = ""
								}
						}
					}
					
					1 -> {
					
					}
					
					2 -> {
						try {
							// The watcher removes itself before rewriting the text, so its own
							// setText calls do not re-enter it. It is added back on both the
							// success path and the error path.
							requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
								.removeTextChangedListener(this)
							
							var cleanString: String = s.toString()
							// Upper-casing leaves digits and '+' unchanged, so only typed letters
							// cause a rewrite.
							val trimCleanString: String = cleanString.toUpperCase()
							
							if (cleanString != trimCleanString) {
								cleanString = cleanString.toUpperCase()
								requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
									.run {
										setText(cleanString)
										
									}
							}
							
							// Strips a leading country code or trunk zero. For example, "+62812"
							// becomes "812", "62812" becomes "812", and "0812" becomes "812". Each
							// check looks at the text as it was before that strip.
							if (cleanString.length > 3) {
								if (cleanString.substring(0, 3).startsWith("+62")) {
									requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
										.run {
											setText(
												cleanString.substring(
													3,
													cleanString.length
												)
											)
										}
								} else if (cleanString.substring(0, 2).startsWith("62")) {
									requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
										.run {
											setText(
												cleanString.substring(
													2,
													cleanString.length
												)
											)
										}
								} else if (cleanString.substring(0, 1).startsWith("0")) {
									requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
										.run {
											setText(
												cleanString.substring(
													1,
													cleanString.length
												)
											)
										}
								}
							} else if (cleanString.length > 1) {
								if (cleanString.substring(0, 1).startsWith("0")) {
									requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
										.run {
											setText(
												cleanString.substring(
													1,
													cleanString.length
												)
											)
										}
								}
							}
							
							// setText moves the cursor to the start, so it is put back at the end
							// to let typing continue.
							requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
								.run {
									setSelection(text!!.length)
								}
							
							requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
								.addTextChangedListener(this)
						} catch (e: Exception) {
							e.printStackTrace()
							requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
								.run {
									setSelection(text!!.length)
								}
							requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
								.addTextChangedListener(this)
						}
						
						// Uses s, the text as it was when this callback started, to decide whether
						// to show the clear icon and to reset the layout error.
						if (s.isEmpty() && s.isBlank()) {
							requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
								.run {
									setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
								}
						} else {
							requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
								.run {
									setCompoundDrawablesWithIntrinsicBounds(
										null, null, ContextCompat.getDrawable(
											hostActivity,
											R.drawable.ic_delete
										), null
									)
								}
							
							requireView().findViewById<TextInputLayout>(ResourceIds.til_phone_number)
								.apply {
									isErrorEnabled = false
									error = ""
								}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Messages starting with "Connection" are replaced by the localized no-internet text and shown
	 * in black instead of the accent colour.
	 */
	override fun showError(message: String) {
		var resultMessage = message
		var color = R.color.colorAccent
		if (resultMessage.startsWith("Connection")) {
			resultMessage = getString(R.string.message_no_internet)
			color = R.color.colorBlack
		}
		UiUtils.showFragmentAlertWithMessage(
			this,
			R.string.message_warning,
			resultMessage,
			color
		)
	}
	
	override fun clearViewCache() {
	}
	
	/**
	 * The error text is parsed as a JSON array of strings. An entry equal to name, email, phone or
	 * city (case ignored) becomes the error text of that field's layout, and any other entry is
	 * shown in an alert. For example, ["email","Busy"] marks til_email with "email" and shows an
	 * alert saying "Busy".
	 */
	override fun showDocumentUploaded(step: String, errorMessage: String) {
		try {
			val type = object : TypeToken<ArrayList<String>>() {}.type
			val errorList = Gson().fromJson<ArrayList<String>>(errorMessage, type)
			// Gson can return null here, for example for an empty body, and in that case nothing
			// is shown.
			errorList?.run {
				errorList.forEach {
					if (it.equals("name", ignoreCase = true)) {
						requireView().findViewById<TextInputLayout>(ResourceIds.til_fullname)
							.apply {
								isErrorEnabled = true
								error = it
							}
					} else if (it.equals("email", ignoreCase = true)) {
						requireView().findViewById<TextInputLayout>(ResourceIds.til_email)
							.apply {
								isErrorEnabled = true
								error = it
							}
					} else if (it.equals("phone", ignoreCase = true)) {
						requireView().findViewById<TextInputLayout>(ResourceIds.til_phone_number)
							.apply {
								isErrorEnabled = true
								error = it
							}
					} else if (it.equals("city", ignoreCase = true)) {
						requireView().findViewById<TextInputLayout>(ResourceIds.til_city)
							.apply {
								isErrorEnabled = true
								error = it
							}
					} else {
						UiUtils.showFragmentAlertWithMessage(
							this@ProfileStrengthStep1Fragment,
							R.string.message_warning,
							it,
							R.color.colorAccent
						)
					}
					timber.log.Timber.d("errorValidateProfile $it")
				}
			}
		} catch (ex: Exception) {
			// Text that is not a JSON string array is only logged, so no field or alert changes.
			timber.log.Timber.w("Failed converting json body to ArrayList<String>: $errorMessage")
		}
	}
	
	/**
	 * finishAffinity closes every activity in this task before SocialLoginActivity starts with the
	 * logout and revoke flags and the message.
	 */
	override fun showDocumentError(message: String) {
		var intent = Intent(hostActivity, SocialLoginActivity::class.java)
		intent.putExtra("logout", true)
		intent.putExtra("revoke", true)
		intent.putExtra("message", message)
		requireActivity().finishAffinity()
		requireActivity().startActivity(intent)
	}
	
	/**
	 * On successful validation, the host activity swaps this step for the vehicle step.
	 */
	override fun showSuccess() {
		(hostActivity as ProfileStrengthActivity).replaceFragment(
			VehicleStepTwoFragment.instance(),
			0
		)
	}
	
	override fun showProgress() {
		showLoading()
	}
	
	override fun hideProgress4() {
	}
	
	override fun hideProgress() {
		hideLoading()
	}
	
	/**
	 * Only handles the city pick started with request code 1. If the search is cancelled, data is
	 * null, the cast throws, and the catch leaves the city unchanged.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == 1) {
			try {
				ProfileStrengthActivity.city = data?.getSerializableExtra("extra") as MasterDataMdl
				// Saving the city here makes it the fallback uuid used by the submit click.
				AppPrefs.saveCityData(ProfileStrengthActivity.city)
				requireView().findViewById<TextInputLayout>(ResourceIds.til_city).apply {
					isErrorEnabled = false
					error = ""
				}
				requireView().findViewById<TextInputEditText>(ResourceIds.et_city)
					.run {
						setText(ProfileStrengthActivity.city?.name)
					}
				// Clearing focus triggers the focus listeners, which remove the delete icons.
				requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number)
					.clearFocus()
				requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname)
					.clearFocus()
				
				// Re-evaluates the button because the city field has no text watcher. It uses the
				// same emptiness-only rule as setupFields.
				if (requireView().findViewById<TextInputEditText>(ResourceIds.et_fullname).text.isNullOrEmpty() ||
					requireView().findViewById<TextInputEditText>(ResourceIds.et_email).text.isNullOrEmpty() ||
					requireView().findViewById<TextInputEditText>(ResourceIds.et_phone_number).text.isNullOrEmpty() ||
					requireView().findViewById<TextInputEditText>(ResourceIds.et_city).text.isNullOrEmpty()
				) {
					requireView().findViewById<Button>(ResourceIds.btn_next_step_1)
						.apply {
							isEnabled = false
							setBackgroundColor(
								ContextCompat
									.getColor(hostActivity, R.color.color_747078)
							)
						}
				} else {
					requireView().findViewById<Button>(ResourceIds.btn_next_step_1)
						.apply {
							isEnabled = true
							setBackgroundColor(
								ContextCompat.getColor(
									hostActivity,
									R.color.colorPrimary
								)
							)
						}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_profile_strength_step_1, container, false)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
	
	/**
	 * Sets the step progress to 25 and registers this fragment as the current one before building
	 * the fields.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		ProfileStrengthActivity.getProgressBar(hostActivity).setProgress(25)
		(hostActivity as ProfileStrengthActivity).setCurrentFragment(this)
		// Prefilled texts are set before the watchers exist, so they are not rewritten by the
		// phone normaliser or copied back into the static fields.
		setupFields()
		setupListeners()
	}
}
