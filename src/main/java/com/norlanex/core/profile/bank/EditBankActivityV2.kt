/*
 * Lets the driver edit the bank account on their profile. Fields are prefilled from
 * MainActivity.driverProfile, bank and relation are picked in SearchActivity and come back through
 * onActivityResult, and a confirm dialog sends the form to ProfilePresenter.updateBankDetails. The
 * presenter answers through the ProfileV2View callbacks: success returns to DetailActivityV2 with
 * a result flag, validation errors are spread over the input layouts, and logout restarts login.
 * The save button is re-checked after each change to bank, account number or account name, while
 * relation never counts. A picked bank is held in selectedBank and in AppPrefs, and both back and
 * a successful save clear the stored copy.
 */
package com.norlanex.core.profile.bank

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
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
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.BankValidatorMdl
import com.norlanex.model.master_data.MasterDataMdl
import com.norlanex.model.profile.DriverProfileMdl
import com.norlanex.utils.UiUtils
import kotlinx.android.synthetic.main.activity_edit_bank_v2.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.util.ArrayList

class EditBankActivityV2 : BaseActivity(), ProfileV2View {
    /**
     * Resolved by Koin on first use, with this activity passed as parameter, so presenter results
     * arrive at the ProfileV2View overrides below.
     */
    private val presenter: ProfilePresenter by inject { parametersOf(this) }

    companion object {

        /**
         * Plain launch with no extras and no result expected; the form fills itself from
         * MainActivity.driverProfile.
         */
        fun start(context: Context) {
            val intent = Intent(context, EditBankActivityV2::class.java)
            context.startActivity(intent)
        }

        /**
         * Gives outside code the private presenter of a given instance.
         */
        fun getPresenterFor(activity: EditBankActivityV2) = activity.presenter
    }

    /**
     * The activity a BankScrollRunnable scrolls.
     */
    class BankActivityHolder(@JvmField val activity: EditBankActivityV2)

    /**
     * Looks the view up again on every call; nothing is stored.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /**
     * Null until the profile already has a bank or SearchActivity returns one; at save time
     * AppPrefs.getBankData() is the fallback.
     */
    private var selectedBank: MasterDataMdl? = null

    /**
     * Order matters: views exist only after setContentView, and listeners are attached after the
     * prefill so the initial setText calls do not fire the watchers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_bank_v2)

        setupToolbar()
        setupFields()
        setupListeners()
    }

    private fun setupToolbar() {
        toolbar_title.text = resources.getString(R.string.title_edit_bank)

        setSupportActionBar(toolbar)
        // Safe to unwrap here because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_close
            )
        )
    }

    private fun setupFields() {
        val mediumTypeFace: Typeface = Typeface.createFromAsset(resources.assets, "fonts/gotham_medium.ttf")
        val regularTypeFace: Typeface =
            Typeface.createFromAsset(resources.assets, "fonts/sf_pro_text_regular.ttf")

        til_bank.typeface = mediumTypeFace
        til_bank_account_number.typeface = mediumTypeFace
        til_bank_account_name.typeface = mediumTypeFace
        til_bank_account_relation.typeface = mediumTypeFace

        et_bank.typeface = regularTypeFace
        et_bank_account_number.typeface = regularTypeFace
        et_bank_account_name.typeface = regularTypeFace
        et_bank_account_relation.typeface = regularTypeFace

        // Bank and relation take no typing and no keyboard; their text only comes from
        // SearchActivity results, opened by clicking the field.
        et_bank.isFocusable = false
        et_bank.inputType = InputType.TYPE_NULL

        et_bank_account_relation.isFocusable = false
        et_bank_account_relation.inputType = InputType.TYPE_NULL

        // Prefill runs only when the profile has a bank account; the bank name is set only if a
        // bank object is present, so an account without a bank leaves et_bank empty and save
        // disabled.
        if (MainActivity.driverProfile?.bankAccount != null) {
            if (MainActivity.driverProfile?.bankAccount?.bank != null) {
                selectedBank = MainActivity.driverProfile?.bankAccount?.bank
                et_bank.setText(selectedBank?.name)
            }

            et_bank_account_name.setText(MainActivity.driverProfile?.bankAccount?.accountName)
            et_bank_account_number.setText(MainActivity.driverProfile?.bankAccount?.accountNumber)
            et_bank_account_relation.setText(MainActivity.driverProfile?.bankAccount?.accountRelation)
        }

        // Same three-field rule used everywhere: for example, a profile with bank and number but
        // an empty account name starts with save disabled.
        val isEnabled = !et_bank.text.isNullOrEmpty() &&
                !et_bank_account_number.text.isNullOrEmpty() &&
                !et_bank_account_name.text.isNullOrEmpty()
        setSaveEnabled(isEnabled)
    }

    private fun setupListeners() {
        // Both watchers run the identical check, so the number passed in makes no difference to
        // the result.
        et_bank_account_number.addTextChangedListener(createTextWatcher(0))
        et_bank_account_name.addTextChangedListener(createTextWatcher(1))
        et_bank_account_name.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Waits 250 ms after focus, then scrolls so the name field's top edge is at the
                // top of the scroll container.
                Handler().postDelayed({
                    scroll_container.smoothScrollTo(0, et_bank_account_name.top)
                }, 250)
            }
        }

        et_bank.setOnClickListener {
            openBankSearch()
        }
        et_bank_account_relation.setOnClickListener {
            openRelationSearch()
        }

        btn_save.setOnClickListener {
            showConfirmDialog()
        }
    }

    /**
     * Leaving without saving drops the stored bank and reopens DetailActivityV2 on page index 2
     * without the "result" extra, which is what tells it apart from a successful save.
     */
    override fun onBackPressed() {
        AppPrefs.saveBankData(null)
        val intent = Intent(this, DetailActivityV2::class.java)
        intent.putExtra("viewpager_position", 2)
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    private fun createTextWatcher(id: Int): TextWatcher {
        return object : TextWatcher {
            /**
             * Recomputed on every edit, so clearing any one of the three fields disables save at
             * once.
             */
            override fun afterTextChanged(s: Editable?) {
                val isEnabled =
                    !et_bank.text.isNullOrEmpty() &&
                            !et_bank_account_number.text.isNullOrEmpty() &&
                            !et_bank_account_name.text.isNullOrEmpty()
                setSaveEnabled(isEnabled)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    /**
     * Success path: same return as back, plus result=success; the response itself is not read
     * here.
     */
    override fun showDriverProfile(response: DriverProfileMdl, isAddBank: Boolean) {
        AppPrefs.saveBankData(null)
        val intent = Intent(this, DetailActivityV2::class.java)
        intent.putExtra("viewpager_position", 2)
        intent.putExtra("result", "success")
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun showError(message: String) {
        var errorMessage = message

        // Any message containing "Connection" is swapped for the no-internet text in black;
        // everything else is shown as received in the accent color.
        val color: Int = if (message.contains("Connection")) {
            errorMessage = getString(R.string.message_no_internet)
            R.color.colorBlack
        } else {
            R.color.colorAccent
        }

        UiUtils.showAlertWithMessage(this, R.string.message_warning, errorMessage, color)
    }

    override fun onLoggedOut() {
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        // finishAffinity clears this task's activities before login starts with the logout flag.
        finishAffinity()
        startActivity(intent)
    }

    override fun showMessage(errorMessage: String) {
        Timber.d("onErrorUpdate $errorMessage")

        try {
            // Expects a JSON array of strings; anything else throws and falls to the catch, which
            // shows the raw text as one alert.
            val errors: ArrayList<String> =
                Gson().fromJson(errorMessage, object : TypeToken<ArrayList<String>>() {}.type)

            for (error in errors) {
                // Keywords are tested in order bank, number, name, so "Bank account number
                // invalid" lands on til_bank, not on the number field. A bank error with both
                // "can't" and "update" shows a fixed alert instead. Each unmatched error opens its
                // own alert.
                if (error.contains("bank", ignoreCase = true)) {
                    if (error.contains("can't", ignoreCase = true) && error.contains("update", ignoreCase = true)) {
                        UiUtils.showAlertByResIds(
                            this,
                            R.string.message_warning,
                            R.string.message_error_update_bank,
                            R.color.colorAccent
                        )
                    } else {
                        til_bank.isErrorEnabled = true
                        til_bank.error = error
                    }
                } else if (error.contains("number", ignoreCase = true)) {
                    til_bank_account_number.isErrorEnabled = true
                    til_bank_account_number.error = error
                } else if (error.contains("name", ignoreCase = true)) {
                    til_bank_account_name.isErrorEnabled = true
                    til_bank_account_name.error = error
                } else {
                    UiUtils.showAlertWithMessage(this, R.string.message_warning, error, R.color.colorAccent)
                }

                Timber.d("errorValidateProfile $error")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UiUtils.showAlertWithMessage(this, R.string.message_warning, errorMessage, R.color.colorAccent)
        }

    }

    /**
     * Neither branch checks resultCode. If the bank search returns no data or no extra, the cast
     * throws, the catch swallows it, and the form stays unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == 1) {
                val extra = data?.getSerializableExtra("extra") as MasterDataMdl
                this.selectedBank = extra
                // Stored so the confirm dialog can still find a bank if selectedBank is null.
                AppPrefs.saveBankData(selectedBank)
                et_bank.setText(selectedBank?.name)

                // Dropping focus keeps the name field's focus listener from firing its scroll
                // while the result is applied.
                et_bank_account_number.clearFocus()
                et_bank_account_name.clearFocus()

                val isEnabled =
                    !et_bank.text.isNullOrEmpty() &&
                            !et_bank_account_number.text.isNullOrEmpty() &&
                            !et_bank_account_name.text.isNullOrEmpty()
                setSaveEnabled(isEnabled)
            }

            if (requestCode == 2) {
                // Relation is only replaced when data came back; a null extra sets empty text.
                if (data != null) {
                    et_bank_account_relation.setText(data.getStringExtra("extra"))
                }

                et_bank_account_number.clearFocus()
                et_bank_account_name.clearFocus()

                // Relation is not required here either.
                val isEnabled =
                    !et_bank.text.isNullOrEmpty() &&
                            !et_bank_account_number.text.isNullOrEmpty() &&
                            !et_bank_account_name.text.isNullOrEmpty()
                setSaveEnabled(isEnabled)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Enabled state and color always change together: primary when savable, the grey color_747078
     * when not.
     */
    private fun setSaveEnabled(isEnabled: Boolean) {
        btn_save.isEnabled = isEnabled
        if (isEnabled) {
            btn_save.setBackgroundColor(
                ContextCompat.getColor(
                    this@EditBankActivityV2,
                    R.color.colorPrimary
                )
            )
        } else {
            btn_save.setBackgroundColor(
                ContextCompat.getColor(
                    this@EditBankActivityV2,
                    R.color.color_747078
                )
            )
        }
    }

    private fun openBankSearch() {
        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("param", "bank")
        // Request code 1 is matched by the bank branch of onActivityResult.
        startActivityForResult(intent, 1)
    }

    private fun openRelationSearch() {
        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("param", "relation")
        // Request code 2 is matched by the relation branch of onActivityResult.
        startActivityForResult(intent, 2)
    }

    private fun showConfirmDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)

        builder.setMessage(resources.getString(R.string.message_profile_strength_confirmation))
        // Not cancelable, so the dialog only closes through Cancel or OK.
        builder.setCancelable(false)
        builder.setNegativeButton(
            resources.getString(R.string.label_cancel)
        ) { dialogInterface, _ ->
            dialogInterface?.dismiss()
        }
        // If both selectedBank and the stored bank are null, the safe call gives null and
        // toString() turns it into the text "null", which is then sent as the bank.
        builder.setPositiveButton(
            resources.getString(R.string.label_OK)
        ) { dialogInterface, _ ->
            val bankExtra: String = (selectedBank ?: AppPrefs.getBankData())?.uuid.toString()
            val accountName: String = et_bank_account_name.text.toString()
            val accountNumber: String = et_bank_account_number.text.toString()
            val accountRelation: String = et_bank_account_relation.text.toString()

            // Values go out exactly as typed, with no trimming; relation may be an empty string.
            val mdl = BankValidatorMdl(
                bank = bankExtra,
                bank_account_name = accountName,
                bank_account_number = accountNumber,
                bank_account_relation = accountRelation
            )
            // Tied to the activity lifecycle, so the update is cancelled if the activity is
            // destroyed; the dialog closes at once without waiting for the result.
            lifecycleScope.launch {
                presenter.updateBankDetails(mdl)
            }
            dialogInterface?.dismiss()
        }
        builder.show()
    }
}
