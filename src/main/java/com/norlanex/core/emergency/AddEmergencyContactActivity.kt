/*
 * Lets the user type or pick a phone contact, checks it, and hands it to the presenter either as a
 * new emergency contact or as an update to an existing one. onCreate loads the name, phone, id,
 * mode and list of existing numbers from the launching intent's extras, or from the bundle written
 * by onSaveInstanceState after recreation. isSaveMode decides which toolbar item is visible and
 * which request onOptionsItemSelected sends, after the same emptiness, length and duplicate
 * checks. The presenter answers through the EmergencyView callbacks: errors show an alert and
 * re-enable the items, and success returns to EmergencyActivity.
 */
package com.norlanex.core.emergency

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.provider.ContactsContract
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.os.Bundle
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.EmergencyMdlRequest
import com.norlanex.model.EmergencyMdlResponse
import com.norlanex.model.EmergencyUpdateMdlRequest
import com.norlanex.model.base.BaseMdlEmptyAuth
import com.norlanex.utils.UiUtils
import com.norlanex.utils.validateNotEmpty
import kotlinx.android.synthetic.main.activity_add_emergency.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AddEmergencyContactActivity : BaseActivity(), EmergencyView {

    /**
     * Both menu items are captured in onCreateOptionsMenu and stay null until the menu is built,
     * which is why every use goes through a safe call.
     */
    private var saveItem: MenuItem? = null
    private var editItem: MenuItem? = null
    private var emergencyName: String? = null
    private var emergencyPhone: String? = null
    private var emergencyId: String? = null
    /**
     * Set to true when the typed number equals an entry of phoneList; a true value sends the tap
     * back to EmergencyActivity instead of sending a request.
     */
    private var duplicateFound: Boolean = false
    /**
     * True shows the save item and leads to addContact; false shows the edit item and leads to
     * updateContact.
     */
    private var isSaveMode: Boolean = true
    private var phoneNumber: String? = null
    /**
     * Numbers that already exist, passed in as the "phone_list" extra; a typed number equal to one
     * of them is not sent.
     */
    private var phoneList: ArrayList<String> = ArrayList()
    /**
     * Tags the contact picker request so onActivityResult only handles its own result.
     */
    private val pickRequestCode: Int = 1


    /**
     * Koin builds the presenter lazily on first use, passing this activity as its parameter so the
     * presenter can call back through EmergencyView.
     */
    private val presenter: EmergencyPresenter by inject { parametersOf(this) }

    /**
     * Runs from onCreateOptionsMenu and after a contact is picked; before the menu exists both
     * items are null and nothing changes.
     */
    private fun updateMenuItems() {
        if (isSaveMode) showSaveMode()
        else showEditMode()
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    /**
     * Messages containing "Connection", such as HttpErrorHandler's "Please Check Your Connection",
     * are replaced by the no-internet string shown in black; all others appear as given in the
     * accent colour. Re-enabling both items lets the user retry, since onOptionsItemSelected
     * disabled the one used.
     */
    override fun showError(message: String) {
        var error = message
        var alertColor = R.color.colorAccent
        try {
            if (error.contains("Connection")) {
                error = getString(R.string.message_no_internet)
                alertColor = R.color.colorBlack
            }

            UiUtils.showAlertWithMessage(
                    this, R.string.message_warning, error,
                    alertColor
            )
            saveItem?.isEnabled = true
            editItem?.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * finishAffinity closes this task's activities so back cannot return here, and the login
     * screen receives a "logout" flag.
     */
    override fun onLogout() {
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        finishAffinity()
        startActivity(intent)
    }

    override fun showContacts(response: MutableList<EmergencyMdlResponse>) {
    }

    /**
     * Called after a successful add; the response body is not read, the screen just returns to the
     * list with a slide.
     */
    override fun showEmergency(response: EmergencyMdlResponse?) {
        startActivity(Intent(this, EmergencyActivity::class.java))
        finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    /**
     * Same return to the list as after an add, here after a successful update.
     */
    override fun showUpdateResult(response: BaseMdlEmptyAuth) {
        startActivity(Intent(this, EmergencyActivity::class.java))
        finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun showDeleteResult(response: BaseMdlEmptyAuth) {
    }

    /**
     * Reads the first row of the picked contact's URI; because the picker asked for the phone
     * content type, that row has both the number and display name columns. Any exception, for
     * example from a missing intent or URI, is printed and leaves the fields unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
                val contactData = data!!.data
                val c = contentResolver.query(contactData!!, null, null, null, null)
                c?.moveToFirst()
                val phoneIndex = c?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val phone = c?.getString(phoneIndex!!)
                val name = c?.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

                // Turns the number into local form: "+62 812-3456-789" becomes "0 812-3456-789",
                // then "08123456789" once dashes and spaces go, 11 characters, which passes the 10
                // to 12 length check.
                phoneNumber = phone?.replace("+62", "0")
                phoneNumber = phoneNumber!!.replace("-", "")
                phoneNumber = phoneNumber!!.replace(" ", "")

                et_emergency_name.setText(name)
                et_emergency_phone.setText(phoneNumber)
                // Clears errors left on the fields by an earlier failed validation.
                et_emergency_name.error = null
                et_emergency_phone.error = null

                updateMenuItems()

                c?.close()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_emergency)

        toolbar_logo.visibility = View.GONE
        supportActionBar!!.setTitle(getString(R.string.emergency))

        tv_emergency_contact.setOnClickListener {

            val contactPickerIntent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
            )
            contactPickerIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE// Show user only contacts w/ phone numbers
            // The chosen contact comes back in onActivityResult under pickRequestCode.
            startActivityForResult(contactPickerIntent, pickRequestCode)

        }

        // A first launch reads the intent extras; a recreated activity reads the keys written in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            val bundle = intent.extras
            try {
                val action = bundle?.getString("action")

                // The !! throws when "phone_list" is missing, and the catch then leaves name,
                // phone and id null and isSaveMode at its default true.
                phoneList = bundle?.getStringArrayList("phone_list")!!
                emergencyName = bundle.getString("emergency_name")
                emergencyPhone = bundle.getString("emergency_phone")
                emergencyId = bundle.getString("emergency_id")

                // Any action other than "save", including none, selects edit mode.
                isSaveMode = (action == "save")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // Keys match those written in onSaveInstanceState; "save_mode" falls back to true when
            // absent.
            emergencyName = savedInstanceState.getSerializable("emergency_name") as String?
            emergencyPhone = savedInstanceState.getSerializable("emergency_phone") as String?
            emergencyId = savedInstanceState.getSerializable("emergency_id") as String?
            isSaveMode = savedInstanceState.getBoolean("save_mode", true)
            phoneList = savedInstanceState.getSerializable("phone_list") as ArrayList<String>
        }

        // Both fields show the loaded values, empty in add mode when no name or phone was passed.
        et_emergency_name.setText(emergencyName)
        et_emergency_phone.setText(emergencyPhone)

        // The !! calls throw if no auth is stored or it has no refresh token.
        val token = AppPrefs.getAuth()!!.refreshToken!!
        val requestToken = token.toRequestBody("text/plain".toMediaTypeOrNull())

    }

    /**
     * Stores the values onCreate restores, under the same keys; phoneList is an ArrayList, so it
     * can go in as a Serializable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("emergency_name", emergencyName)
        outState.putSerializable("emergency_phone", emergencyPhone)
        outState.putSerializable("emergency_id", emergencyId)
        outState.putSerializable("phone_list", phoneList)
        outState.putBoolean("save_mode", isSaveMode)
    }

    /**
     * Back always opens EmergencyActivity and closes this screen, using the same slide as after a
     * save or update.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, EmergencyActivity::class.java))
        finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    /**
     * The menu inflates both items and updateMenuItems then hides one of them according to
     * isSaveMode.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_edit_save, menu)
        saveItem = menu.findItem(R.id.action_save)
        editItem = menu.findItem(R.id.action_edit)
        updateMenuItems()
        return true
    }

    /**
     * Both branches run the same checks in order: name not empty, phone not empty, phone length
     * from 10 to 12 characters, then no match in phoneList. A 9-character number shows the error
     * dialog and sends nothing, while "081234567890", 12 characters, passes on to the duplicate
     * check.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_save -> {
                val name = et_emergency_name
                if (name.validateNotEmpty()) {
                    if (et_emergency_phone.validateNotEmpty()) {
                        val length = et_emergency_phone.length()
                        // length counts characters in the field, so 10 and 12 are both accepted.
                        if (10 > length ||12 < length ) {
                            val alertDialog = AlertDialog.Builder(this)
                            alertDialog.setCancelable(false)
                            alertDialog.setTitle(getString(R.string.something_wrong))
                            alertDialog.setMessage(getString(R.string.emergency_add_error))
                            alertDialog.setPositiveButton("OK", NoOpDialogListenerA)
                            alertDialog.create().show()
                        } else {
                            // Comparison is by exact string, so "0812 345" and "0812345" count as
                            // different numbers.
                            for (i in phoneList.indices) {
                                if (et_emergency_phone.text.toString() == phoneList[i]) {
                                    duplicateFound = true
                                }
                            }

                            if (!duplicateFound) {
                                // The stored access token goes out as a Bearer value; the !!
                                // throws if no auth is stored.
                                val bearerToken = "Bearer ${AppPrefs.getAuth()!!.accessToken}"

                                val emergencyName = et_emergency_name.text.toString()
                                val emergencyPhone = et_emergency_phone.text.toString()
                                getPresenter().addContact(
                                        bearerToken,
                                        EmergencyMdlRequest(emergencyName, emergencyPhone)
                                )

                                // Disabled while the request runs so repeated taps do not send it
                                // again; showError enables it once more on failure.
                                saveItem?.isEnabled = false

                            } else {
                                // A duplicate sends no request and just returns to the list.
                                startActivity(Intent(this, EmergencyActivity::class.java))
                                finish()
                                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
                            }
                        }
                    }
                }
            }

            R.id.action_edit -> {
                val name = et_emergency_name
                if (name.validateNotEmpty()) {
                    if (et_emergency_phone.validateNotEmpty()) {
                        val length = et_emergency_phone.length()
                        if (10 > length || 12 < length ) {
                            val alertDialog = AlertDialog.Builder(this)
                            alertDialog.setCancelable(false)
                            alertDialog.setTitle(getString(R.string.something_wrong))
                            alertDialog.setMessage(getString(R.string.emergency_add_error))
                            alertDialog.setPositiveButton("OK", NoOpDialogListenerB)
                            alertDialog.create().show()
                        } else {
                            for (i in phoneList.indices) {
                                if (et_emergency_phone.text.toString() == phoneList[i]) {
                                    duplicateFound = true
                                }
                            }

                            if (!duplicateFound) {
                                val bearerToken = "Bearer ${AppPrefs.getAuth()!!.accessToken}"

                                // Edit mode needs the "emergency_id" extra; the !! throws here if
                                // it was not passed.
                                val id = emergencyId!!
                                val emergencyName = et_emergency_name.text.toString()
                                val emergencyPhone = et_emergency_phone.text.toString()
                                // The method name is carried in the request model next to the name
                                // and phone.
                                val method = "patch"

                                getPresenter().updateContact(
                                        bearerToken,
                                        id,
                                        EmergencyUpdateMdlRequest(
                                                emergencyName,
                                                emergencyPhone,
                                                method
                                        )
                                )

                                // Disabled until the request fails and showError enables it again.
                                editItem?.isEnabled = false
                            } else {
                                startActivity(Intent(this, EmergencyActivity::class.java))
                                finish()
                                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
                            }
                        }
                    }
                }
            }

            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    private fun showSaveMode() {
        editItem?.isVisible = false
        saveItem?.isVisible = true
    }

    private fun showEditMode() {
        saveItem?.isVisible = false
        editItem?.isVisible = true
    }

    /**
     * The delegated presenter property already gets a JVM getter named getPresenter, so this
     * function takes another JVM name to avoid a clash of signatures.
     */
    @JvmName("presenterForClick")
    private fun getPresenter(): EmergencyPresenter {
        return presenter
    }


}
