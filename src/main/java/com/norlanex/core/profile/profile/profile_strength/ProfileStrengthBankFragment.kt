/*
 * Runs the bank-account step of the profile-strength flow: it fills four fields (bank, account
 * number, account name, relation) from static state on ProfileStrengthActivity, keeps that state
 * in step with user edits, and enables the next button only when all four fields have text. Bank
 * and relation are picked in SearchActivity and returned through onActivityResult, which also
 * saves them to AppPrefs. Submitting builds a BankValidatorMdl and hands it to the injected
 * presenter. The ProfileStrengthView callbacks then show errors per field, move on to step 4, or
 * end the session and return to login.
 */
package com.norlanex.core.profile.profile.profile_strength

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
import com.norlanex.model.BankValidatorMdl
import com.norlanex.model.master_data.MasterDataMdl
import com.norlanex.utils.showMessage
import com.norlanex.utils.showToast
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Acts as the ProfileStrengthView for the presenter, so the overrides below are the channel
 * through which validation outcomes reach the screen.
 */
class ProfileStrengthBankFragment : BaseFragment(), ProfileStrengthView {
   /**
    * Koin passes this fragment as the parameter, which gives the presenter a reference back to
    * this view.
    */
   val viewModel: ProfileStrengthPresenter by inject { parametersOf(this) }

   /**
    * The "Connection" match is case-sensitive; any message containing it is replaced by the
    * localized no-internet text, and every other message is shown exactly as received.
    */
   override fun showError(message: String) {
      if (message.contains("Connection")) {
         showMessage(
            R.string.message_warning,
            getString(R.string.message_no_internet), R.color.colorBlack
         )
      } else {
         showMessage(
            R.string.message_warning, message,
            R.color.colorAccent
         )
      }
   }

   /**
    * Expects errorMessage to be a JSON array of strings and routes each one by its leading word,
    * ignoring case. For example, "Number is invalid" goes to the account-number layout, while
    * "Server busy" matches no prefix and becomes its own warning dialog.
    */
   override fun showDocumentUploaded(step: String, errorMessage: String) {
      try {
         // A JSON null literal yields null and nothing is shown; malformed JSON throws and lands
         // in the catch below.
         val errorMessages: ArrayList<String>? =
            Gson().fromJson(errorMessage, object : TypeToken<ArrayList<String>>() {}.type)
         if (errorMessages != null) {
            for (it in errorMessages) {
               // Branches are tried in order and the first matching prefix wins; messages for the
               // same field overwrite each other, so only the last one stays visible.
               when {
                  it.startsWith("bank", true) -> {
                     requireView().findViewById<TextInputLayout>(R.id.til_bank).isErrorEnabled = true
                     requireView().findViewById<TextInputLayout>(R.id.til_bank).error = it
                  }
                  it.startsWith("number", true) -> {
                     requireView().findViewById<TextInputLayout>(R.id.til_bank_account_number).isErrorEnabled = true
                     requireView().findViewById<TextInputLayout>(R.id.til_bank_account_number).error = it
                  }
                  it.startsWith("name", true) -> {
                     requireView().findViewById<TextInputLayout>(R.id.til_bank_account_name).isErrorEnabled = true
                     requireView().findViewById<TextInputLayout>(R.id.til_bank_account_name).error = it
                  }
                  else -> showMessage(
                     R.string.message_warning, it,
                     R.color.colorAccent
                  )
               }
               timber.log.Timber.d("errorValidateProfile $it")
            }
         }
      } catch (e: Exception) {
         // A parse failure is only logged with the raw body; the user sees no message.
         timber.log.Timber.w("Failed converting json body to ArrayList<String>: $errorMessage")
      }
   }

   /**
    * Builds the login intent before finishing, since finishAffinity closes every activity in this
    * task; SocialLoginActivity then receives the logout and revoke flags along with the message to
    * display.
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
    * Requires the host to be ProfileStrengthActivity, or the cast throws; the step-4 fragment
    * replaces this one through the host.
    */
   override fun showSuccess() {
      showToast("Go to step 4")
      (hostActivity as ProfileStrengthActivity).replaceFragment(ProfileStrengthStep4Fragment.createFragment(), 0)
   }

   override fun showProgress() {
      showLoading()
   }

   /**
    * Left empty here, so calls to it change nothing on this screen.
    */
   override fun hideProgress4() {}

   override fun hideProgress() {
      hideLoading()
   }

   companion object Factory {

      fun createFragment(): Fragment {
         return ProfileStrengthBankFragment()
      }
   }

   /**
    * The fragment ScrollToBankAccountNameRunnable acts on.
    */
   class ProfileBankFragmentHelper(@JvmField val fragment: ProfileStrengthBankFragment)

   /**
    * Returns null before the view is created or after it is destroyed, and looks the view up again
    * on each call.
    */
   fun findCachedView(id: Int): View? = view?.findViewById(id)

   override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
   ): View? {
      /**
       * attachToRoot is false because the fragment manager attaches the returned view itself.
       */
      return inflater.inflate(R.layout.fragment_profile_strength_step_3, container, false)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // Fixes the shared progress bar at 75 and registers this fragment as the host's current one.
      ProfileStrengthActivity.getProgressBar(hostActivity).progress = 75
      (hostActivity as ProfileStrengthActivity).setCurrentFragment(this)
      // setupViews must run before setupListeners: its prefill setText calls then fire no text
      // watchers, so they neither write back to the static state nor toggle the delete icons.
      setupViews()
      setupListeners()
   }

   private fun setupViews() {
      // Every layout label gets the medium font and every input gets the regular one.
      val typeLatoBold = Typeface.createFromAsset(resources.assets, "fonts/gotham_medium.ttf")
      val typeLatoReg = Typeface.createFromAsset(resources.assets, "fonts/sf_pro_text_regular.ttf")
      requireView().findViewById<TextInputLayout>(R.id.til_bank).typeface = typeLatoBold
      requireView().findViewById<TextInputLayout>(R.id.til_bank_account_number).typeface = typeLatoBold
      requireView().findViewById<TextInputLayout>(R.id.til_bank_account_name).typeface = typeLatoBold
      requireView().findViewById<TextInputLayout>(R.id.til_bank_account_relation).typeface = typeLatoBold
      requireView().findViewById<TextInputEditText>(R.id.et_bank).typeface = typeLatoReg
      requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).typeface = typeLatoReg
      requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).typeface = typeLatoReg
      requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation).typeface = typeLatoReg
      // The bank and relation fields are non-focusable with TYPE_NULL, so no keyboard opens and
      // their text changes only through SearchActivity picks or the prefill.
      requireView().findViewById<TextInputEditText>(R.id.et_bank).isFocusable = false
      requireView().findViewById<TextInputEditText>(R.id.et_bank).inputType = InputType.TYPE_NULL
      requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation).isFocusable = false
      requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation).inputType = InputType.TYPE_NULL
      // The values come from static fields on ProfileStrengthActivity, so anything entered earlier
      // in the flow reappears when this fragment is recreated.
      if (ProfileStrengthActivity.bank != null) {
         requireView().findViewById<TextInputEditText>(R.id.et_bank).setText(ProfileStrengthActivity.bank?.name)
      }
      if (ProfileStrengthActivity.accountNumber != null) {
         requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number)
            .setText(ProfileStrengthActivity.accountNumber)
         // The field is locked only when the Missing flag is exactly false; a null or true flag
         // leaves it editable.
         if (ProfileStrengthActivity.accountNumberMissing == false)
            requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).isEnabled = false
      }
      if (ProfileStrengthActivity.accountName != null) {
         requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name)
            .setText(ProfileStrengthActivity.accountName)
         if (ProfileStrengthActivity.accountNameMissing == false)
            requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).isEnabled = false
      }
      if (ProfileStrengthActivity.accountRelation != null) {
         requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation)
            .setText(ProfileStrengthActivity.accountRelation)
         if (ProfileStrengthActivity.accountRelationMissing == false)
            requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation).isEnabled = false
      } else {
         // Relation has no text watcher, so its default must be written into the static state
         // directly, where submit reads it.
         ProfileStrengthActivity.accountRelation = resources.getString(R.string.relation_me)
         requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation)
            .setText(resources.getString(R.string.relation_me))
      }
      val bank = requireView().findViewById<TextInputEditText>(R.id.et_bank).text
      val accountNumber = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).text
      val accountName = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).text
      val accountRelation = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation).text
      val button = requireView().findViewById<Button>(R.id.btn_next_step_3)
      // Sets the next button's starting state with the same rule used in afterTextChanged and
      // onActivityResult: all four fields non-empty gives the primary color and enabled, anything
      // else gives grey and disabled.
      if (!bank.isNullOrEmpty() && !accountNumber.isNullOrEmpty() && !accountName.isNullOrEmpty() && !accountRelation.isNullOrEmpty()) {
         button.isEnabled = true
         button.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary))
      } else {
         button.isEnabled = false
         button.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.color_747078))
      }
   }

   private fun setupListeners() {
      requireView().findViewById<Button>(R.id.btn_next_step_3).setOnClickListener {
         // Falls back to the stored bank when none was picked in this session
         val bankUuid = if (ProfileStrengthActivity.bank != null) {
            // A bank picked in this session takes precedence over the one saved in AppPrefs by
            // onActivityResult.
            ProfileStrengthActivity.bank?.uuid
         } else {
            AppPrefs.getBankData()?.uuid
         }
         // Account number and name are read from the static state, which afterTextChanged updates
         // on every edit; the "bank-account" string is passed as the first constructor argument.
         val bankAccount = BankValidatorMdl(
            "bank-account", bankUuid.toString(), ProfileStrengthActivity.accountName!!,
            ProfileStrengthActivity.accountNumber!!, ProfileStrengthActivity.accountRelation!!
         )
         // Running in the view lifecycle scope cancels the validation coroutine if the view is
         // destroyed before it finishes.
         viewLifecycleOwner.lifecycleScope.launch { viewModel.validateBank(bankAccount) }
      }
      // A bank already known and not flagged missing locks the field; otherwise a tap opens the
      // bank search.
      if (ProfileStrengthActivity.bank != null && ProfileStrengthActivity.bankMissing == false) {
         requireView().findViewById<TextInputEditText>(R.id.et_bank).isEnabled = false
      } else {
         requireView().findViewById<TextInputEditText>(R.id.et_bank).setOnClickListener { openBankSearch() }
      }
      // The relation field follows the same rule and opens the relation search instead.
      if (ProfileStrengthActivity.accountRelation != null && ProfileStrengthActivity.accountRelationMissing == false) {
         requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation).isEnabled = false
      } else {
         requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation).setOnClickListener { openRelationSearch() }
      }
      // On touch-up, a tap inside the right padding clears the field when a right drawable (the
      // delete icon) is present. For example, with width 600 and compoundPaddingRight 80, any x ≥
      // 520 clears it. Returning false lets normal focus and cursor handling continue.
      requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).setOnTouchListener { _, event ->
         if (event.action == MotionEvent.ACTION_UP) {
            if (requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number)
                  .compoundDrawables[2] != null
            ) {
               if (event.x >= (requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).width - requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).compoundPaddingRight)) {
                  requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).setText("")
               }
            }
         }
         false
      }
      // Same clear-on-icon-tap behavior for the account name field.
      requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).setOnTouchListener { _, event ->
         if (event.action == MotionEvent.ACTION_UP) {
            if (requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name)
                  .compoundDrawables[2] != null
            ) {
               if (event.x >= (requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).width - requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).compoundPaddingRight)) {
                  requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).setText("")
               }
            }
         }
         false
      }
      // While focused, the delete icon shows only if the field has text; losing focus always
      // removes it.
      requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number)
         .onFocusChangeListener = object : View.OnFocusChangeListener {
         override fun onFocusChange(v: View, hasFocus: Boolean) {
            val textInput = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number)
            if (hasFocus) {
               if (!textInput.text.isNullOrEmpty()) {
                  textInput.setCompoundDrawablesWithIntrinsicBounds(
                     null,
                     null,
                     ContextCompat.getDrawable(hostActivity, R.drawable.ic_delete),
                     null
                  )
               } else {
                  textInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
               }
            } else {
               textInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
         }
      }
      // Name field counterpart of the focus rule above, with an added scroll step.
      requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).onFocusChangeListener =
         object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
               val textInput = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name)
               if (hasFocus) {
                  if (!textInput.text.isNullOrEmpty()) {
                     textInput.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(hostActivity, R.drawable.ic_delete),
                        null
                     )
                  } else {
                     textInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                  }
                  // The no-argument Handler posts to the current (main) thread's looper, and the
                  // host is asked to scroll to the name field 250 ms after it gains focus.
                  Handler().postDelayed({ (hostActivity as ProfileStrengthActivity).scrollTo(textInput)}, 250)
               } else {
                  textInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
               }
            }
         }
      // Target indices must match the mapping in createValidationWatcher: 0 for number, 1 for
      // name.
      requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).addTextChangedListener(
         createValidationWatcher(
            0
         )
      )
      requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).addTextChangedListener(
         createValidationWatcher(
            1
         )
      )
   }

   // target: 0 = account number, 1 = account name, 2 = account relation
   private fun createValidationWatcher(target: Int): TextWatcher {
      // onTextChanged toggles the delete icon on the target field whether or not it has focus.
      // afterTextChanged syncs the static state and recomputes the button, whichever field
      // changed.
      return object : TextWatcher {
         override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
         ) {
         }

         override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val targetId = when (target) {
               0 -> R.id.et_bank_account_number
               1 -> R.id.et_bank_account_name
               2 -> R.id.et_bank_account_relation
               else -> {
                  // An unmapped target skips the icon update, but afterTextChanged still runs.
                  return
               }
            }
            // Text that is empty removes the icon; any other text shows it.
            if (s.isEmpty() && s.isBlank()) {
               requireView().findViewById<TextInputEditText>(targetId).setCompoundDrawablesWithIntrinsicBounds(
                  null,
                  null,
                  null,
                  null
               )
            } else {
               requireView().findViewById<TextInputEditText>(targetId).setCompoundDrawablesWithIntrinsicBounds(
                  null,
                  null,
                  ContextCompat.getDrawable(hostActivity, R.drawable.ic_delete),
                  null
               )
            }
         }

         override fun afterTextChanged(s: Editable?) {
            // Both number and name are copied on every change, so the static values always match
            // the fields after any edit.
            ProfileStrengthActivity.accountNumber = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).text.toString()
            ProfileStrengthActivity.accountName = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).text.toString()

            val bank = requireView().findViewById<TextInputEditText>(R.id.et_bank).text
            val accountNumber = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).text
            val accountName = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).text
            val accountRelation = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation).text
            val button = requireView().findViewById<Button>(R.id.btn_next_step_3)
            if (!bank.isNullOrEmpty() && !accountNumber.isNullOrEmpty() && !accountName.isNullOrEmpty() && !accountRelation.isNullOrEmpty()) {
               button.isEnabled = true
               button.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary))
            } else {
               button.isEnabled = false
               button.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.color_747078))
            }
         }
      }
   }

   private fun openBankSearch() {
      val i = Intent(activity, SearchActivity::class.java)
      i.putExtra("param", "bank")
      // Request code 1 is how onActivityResult recognizes a bank pick.
      startActivityForResult(i, 1)
   }

   private fun openRelationSearch() {
      val i = Intent(activity, SearchActivity::class.java)
      i.putExtra("param", "relation")
      // Request code 2 marks a relation pick.
      startActivityForResult(i, 2)
   }

   /**
    * Branches on request code alone; any exception thrown inside is caught and only printed.
    */
   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      try {
         if (requestCode == 1) {
            // If data is null or lacks "extra", the cast throws before the assignment, so the bank
            // state and field stay as they were.
            ProfileStrengthActivity.bank = data?.getSerializableExtra("extra") as MasterDataMdl
            // The saved bank is what the submit handler falls back to when no bank is set in the
            // static state.
            AppPrefs.saveBankData(ProfileStrengthActivity.bank)
            requireView().findViewById<TextInputEditText>(R.id.et_bank).setText(ProfileStrengthActivity.bank?.name)
            // Clearing focus triggers the focus listeners, which remove the delete icons from both
            // text fields.
            requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).clearFocus()
            requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).clearFocus()
            val bank = requireView().findViewById<TextInputEditText>(R.id.et_bank).text
            val accountNumber = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).text
            val accountName = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).text
            val accountRelation = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation).text
            val button = requireView().findViewById<Button>(R.id.btn_next_step_3)
            if (!bank.isNullOrEmpty() && !accountNumber.isNullOrEmpty() && !accountName.isNullOrEmpty() && !accountRelation.isNullOrEmpty()) {
               button.isEnabled = true
               button.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary))
            } else {
               button.isEnabled = false
               button.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.color_747078))
            }
         }
         if (requestCode == 2) {
            if (data != null) {
               // The relation is stored in both the static state and AppPrefs before being shown
               // in the field.
               ProfileStrengthActivity.accountRelation = data.getStringExtra("extra")
               AppPrefs.saveBankRelation(ProfileStrengthActivity.accountRelation)
               requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation)
                  .setText(ProfileStrengthActivity.accountRelation)
               requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).clearFocus()
               requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).clearFocus()
            }
            // The button state is recomputed even when data is null, which leaves it reflecting
            // the unchanged fields.
            val bank = requireView().findViewById<TextInputEditText>(R.id.et_bank).text
            val accountNumber = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_number).text
            val accountName = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_name).text
            val accountRelation = requireView().findViewById<TextInputEditText>(R.id.et_bank_account_relation).text
            val button = requireView().findViewById<Button>(R.id.btn_next_step_3)
            if (!bank.isNullOrEmpty() && !accountNumber.isNullOrEmpty() && !accountName.isNullOrEmpty() && !accountRelation.isNullOrEmpty()) {
               button.isEnabled = true
               button.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary))
            } else {
               button.isEnabled = false
               button.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.color_747078))
            }
         }
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }
}
