/*
 * Lets the user type or pick a phone number, works out the operator group from its first digits,
 * shows that group's top-up amounts and places an order for the chosen one. The presenter is
 * injected with this fragment as its view and fetches categories when the view is created.
 * showCategories stores the category at index 4, and showCarrierProducts later indexes its groups
 * to fill the amount grid. Typing, contact picking and the order button all cut the number to a
 * prefix of up to five characters before calling showCarrierProducts. Picking an amount sets
 * productCode, and the order detail callback saves the order to AppPrefs and opens the
 * confirmation screen.
 */
package com.norlanex.core.ppob.vp_ppob.di

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.norlanex.R
import com.norlanex.base.BaseFragment
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.ppob.confirmation.ConfirmationActivity
import com.norlanex.format.formatCurrency
import com.norlanex.model.PpobCategory
import com.norlanex.model.PpobHistory
import com.norlanex.model.PpobInquiry
import com.norlanex.model.PpobOrder
import com.norlanex.model.PpobPayment
import com.norlanex.model.PpobProduct
import com.norlanex.model.PpobStatus
import com.norlanex.network.error.AmountAdapter
import com.norlanex.network.error.PpobPresenter
import com.norlanex.network.error.PpobView
import com.norlanex.network.error.ProductSelectListener
import com.norlanex.prefs.AppPrefs
import com.norlanex.utils.RemoteConfigManager
import com.norlanex.utils.UiUtils
import kotlinx.android.synthetic.main.fragment_ppob.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PulsaTopupFragment : BaseFragment(), ProductSelectListener, PpobView {

    /**
     * Reused as scratch: it briefly holds the full number, then the prefix of up to five
     * characters that is passed to showCarrierProducts.
     */
    var phoneNumber: String? = null
    /**
     * Full typed number, captured when Order is pressed and passed to the confirmation screen as
     * an extra.
     */
    private var customerId: String? = null
    /**
     * Set only in showCategories. Reading it before categories arrive throws, and the try in
     * showCarrierProducts catches that.
     */
    private lateinit var listProduct: PpobCategory
    /**
     * Code of the selected amount. While it is null, the order button skips createOrder.
     */
    var productCode: String? = null
        private set
    /**
     * Group index last shown, kept so productCode can be cleared when the operator group changes.
     */
    private var currentGroup: Int? = null
    /**
     * Matched in onActivityResult to recognise the contact picker's result.
     */
    private val requestCode = 1
    /**
     * Koin passes this fragment as the presenter's parameter, so the presenter's results come back
     * through the PpobView overrides below.
     */
    private val presenter: PpobPresenter by inject { parametersOf(this) }

    // Picks the operator logo and product group from the number prefix
    private fun showCarrierProducts(phone: String) {
        val logo: Int
        val position: Int


        // Branches are tried in order and the first match wins. "08590" passes the third branch's
        // 0859 test, while "08591" and "08598" are excluded there and reach the fourth branch.
        when {
            phone.startsWith("0811") || phone.startsWith("0812") || phone.startsWith("0813") ||
                    phone.startsWith("0821") || phone.startsWith("0822") || phone.startsWith("0823") ||
                    phone.startsWith("0851") || phone.startsWith("0852") || phone.startsWith("0853") -> {
                logo = R.drawable.logo_telkomsel
                position = 4
            }
            phone.startsWith("0855") || phone.startsWith("0856") || phone.startsWith("0857") ||
                    phone.startsWith("0858") || phone.startsWith("0814") || phone.startsWith("0815") ||
                    phone.startsWith("0816") -> {
                logo = R.drawable.logo_indosat
                position = 0
            }
            phone.startsWith("0818") || phone.startsWith("0819") ||
                    (phone.startsWith("0859") && !phone.startsWith("08591") && !phone.startsWith("08598")) ||
                    phone.startsWith("0817") || phone.startsWith("0877") || phone.startsWith("0878") ||
                    phone.startsWith("08590") || phone.startsWith("08592") || phone.startsWith("08593") ||
                    phone.startsWith("08594") || phone.startsWith("08595") || phone.startsWith("08596") ||
                    phone.startsWith("08597") || phone.startsWith("0879") -> {
                logo = R.drawable.logo_xl
                position = 1
            }
            phone.startsWith("0838") || phone.startsWith("0831") || phone.startsWith("0832") ||
                    phone.startsWith("08591") || phone.startsWith("08598") || phone.startsWith("0833") -> {
                logo = R.drawable.logo_axis
                position = 2
            }
            phone.startsWith("0896") || phone.startsWith("0897") || phone.startsWith("0895") ||
                    phone.startsWith("0899") || phone.startsWith("0898") -> {
                logo = R.drawable.logo_tri
                position = 3
            }
            phone.startsWith("0881") || phone.startsWith("0882") || phone.startsWith("0883") ||
                    phone.startsWith("0884") || phone.startsWith("0885") || phone.startsWith("0886") ||
                    phone.startsWith("0887") || phone.startsWith("0888") || phone.startsWith("0889") -> {
                logo = R.drawable.logo_smartfren
                position = 5
            }
            else -> {
                // An unrecognised prefix returns before any state changes, so the previous logo,
                // grid, productCode and currentGroup stay as they were.
                return
            }
        }
        // Moving from "0812" (group 4) to "0856" (group 0) clears productCode, so a code from the
        // old grid cannot be ordered. Staying in the same group keeps the selection.
        if (position != currentGroup) productCode = null
        currentGroup = position

        // Failures here, such as categories not yet loaded or a group list that is too short, are
        // caught and ignored, and the grid is left unchanged.
        try {
            et_phone_pulsa.setCompoundDrawablesWithIntrinsicBounds(0, 0, logo, 0)
            // Builds a new adapter on every call. This fragment is the select listener, so taps on
            // an amount reach onProductSelected.
            rv_topup_amount.adapter = AmountAdapter(listProduct.groups!![position].products, this, hostActivity)
        } catch (e: Exception) {
            e.message
        }
    }

    @SuppressLint("Recycle")
    private fun onContactPicked(intent: Intent) {
        var cursor: Cursor? = null
        try {
            val uri = intent.data
            // A null uri or cursor throws here and is caught below, so a bad pick only prints a
            // stack trace.
            cursor = hostActivity.contentResolver.query(uri!!, null, null, null, null)

            cursor!!.moveToFirst()

            phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            // The number is made local and compact, for example "+62 812-3456" becomes "0
            // 812-3456", then "0 8123456", then "08123456".
            phoneNumber = phoneNumber!!.replace("+62", "0")
            phoneNumber = phoneNumber!!.replace("-", "")
            phoneNumber = phoneNumber!!.replace(" ", "")

            // setText fires the TextWatcher, which also updates the prefix and the grid from the
            // new text.
            et_phone_pulsa.setText(phoneNumber)
            // The cut uses the field's length, so a number shorter than five characters is kept
            // whole.
            phoneNumber = phoneNumber!!.substring(0, minOf(et_phone_pulsa.length(), 5))

            showCarrierProducts(phoneNumber!!)
            showOrderLayout()

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs in finally, so the cursor is closed on both the success and the failure path.
            cursor?.close()
        }
    }

    private fun showOrderLayout() {
        rl_order.visibility = View.VISIBLE
        ll_nominal.visibility = View.VISIBLE
    }

    /**
     * Messages starting with "Connection" are replaced by the no-internet string in black. Any
     * other message is shown as given, in the accent colour.
     */
    override fun showError(message: String) {
        var msgError = message
        var color = R.color.colorAccent
        try {
            if (msgError.startsWith("Connection")) {
                msgError = hostActivity.getString(R.string.message_no_internet)
                color = R.color.colorBlack
            }
            UiUtils.showFragmentAlertWithMessage(this, R.string.message_warning, msgError, color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showPayment(paymentData: PpobPayment) {}

    /**
     * The order itself goes through AppPrefs. Only customerId travels as an intent extra.
     */
    override fun showOrderDetail(orderData: PpobOrder) {
        AppPrefs.savePpobOrder(orderData)
        val intent = Intent(hostActivity, ConfirmationActivity::class.java)
        intent.putExtra("customerId", customerId)
        startActivity(intent)
    }

    override fun showInquiry(inquiryData: PpobInquiry) {}

    /**
     * finishAffinity closes this task's activities before the login screen starts with the logout
     * flag set.
     */
    override fun onLogout() {
        val intent = Intent(requireContext(), SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        requireActivity().finishAffinity()
        startActivity(intent)
    }

    override fun showProgress() {
        showLoading()
    }

    /**
     * Only RESULT_OK with the contact request code is handled, and the intent is assumed to be
     * non-null in that case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                this.requestCode -> {
                    onContactPicked(intent!!)
                }
            }
        } else {
            timber.log.Timber.d("Failed to pick contact")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ppob, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The amount field is display-only and is filled by onProductSelected.
        et_amount_pulsa.isFocusable = false
        et_amount_pulsa.inputType = InputType.TYPE_NULL
        et_amount_pulsa.hint = hostActivity.getString(R.string.select_package)
        et_phone_pulsa.hint = hostActivity.getString(R.string.phone_number)
        // Two-column grid for the adapter that showCarrierProducts sets.
        rv_topup_amount.layoutManager = GridLayoutManager(context, 2)

        // The result arrives in showCategories. Until then, listProduct is not set.
        presenter.fetchCategories()

        ib_contact_pulsa.setOnClickListener {
            val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            startActivityForResult(contactPickerIntent, requestCode)
        }
        // Works out the operator again from the current text before ordering, which clears
        // productCode if the group has changed since the selection.
        btn_order.setOnClickListener {
            customerId = et_phone_pulsa.text.toString()
            phoneNumber =  customerId!!.substring(0, minOf(et_phone_pulsa.length(), 5))
            showCarrierProducts(phoneNumber!!)

            if (productCode != null) {
                AppPrefs.savePpobProduct("PaketData")
                customerId = et_phone_pulsa.text.toString()
                // Reached only with a selected product. The full typed number is sent together
                // with the product code.
                presenter.createOrder(productCode, et_phone_pulsa.text.toString())
            }
        }

        et_phone_pulsa.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Five characters is the point where the operator is detected. Shorter text
                // removes the logo, clears the selection and hides the order area.
                if (s.length == 5 || s.length > 5) {
                    phoneNumber = et_phone_pulsa.text.toString()
                    val subNum = phoneNumber!!.substring(0, minOf(et_phone_pulsa.length(), 2))
                    if (subNum == "62") {
                        // Swap the leading country code for a local zero
                        phoneNumber = phoneNumber!!.replaceFirst("62", "0")
                        // setText runs this watcher again on the new text. That text now starts
                        // with "0", so this branch is not taken a second time.
                        et_phone_pulsa.setText(phoneNumber)
                    }
                    // For "0812345678" this yields "08123", which matches the first operator
                    // branch.
                    phoneNumber = phoneNumber!!.substring(0, minOf(et_phone_pulsa.length(), 5))
                    showCarrierProducts(phoneNumber!!)
                    showOrderLayout()
                } else if (s.length < 5) {
                    et_phone_pulsa.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    productCode = null
                    rl_order.visibility = View.GONE
                    ll_nominal.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Unused
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Unused
            }
        })

    }

    override fun showHistory(list: List<PpobHistory>?) {}

    override fun hideProgress() {
        hideLoading()
    }

    /**
     * The field shows the formatted selling price, while productCode keeps the code that
     * createOrder needs. A product without a price throws here.
     */
    override fun onProductSelected(nominalMdl: PpobProduct, position: Int) {
        et_amount_pulsa.text = formatCurrency(nominalMdl.sellingPrice!!)
        productCode = nominalMdl.productCode
    }

    override fun showStatus(statusData: PpobStatus) {}

    /**
     * Only index 4 of the list is used, so the list needs at least five entries.
     */
    override fun showCategories(list: List<PpobCategory>?) {
        listProduct = list!![4]
        // The product area stays visible only when the remote flag is on and the category status
        // is true. Otherwise, the unavailable notice replaces it.
        if (RemoteConfigManager.getBoolean("pulsa_enabled") && listProduct.status!!) {
            return
        }

        rl_ppob_product.visibility = View.GONE
        ll_product_unavailable.visibility = View.VISIBLE
    }

    override fun showOrderCreated(orderData: PpobOrder) {}
}
