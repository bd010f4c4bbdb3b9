/*
 * Lets the user type or pick a phone number, works out its operator from the first five digits and
 * sends a billing inquiry for that operator's first product. Typed input goes through the
 * TextWatcher, and picked contacts go through onActivityResult and handleContactPicked. Both paths
 * clean up the number and call selectOperatorProduct, which sets the logo and selectedProduct. The
 * presenter fills productCategory through showCategories after fetchCategories, and later passes
 * the inquiry result to showInquiry, which opens BillActivity. phoneNumber and selectedProduct are
 * shared by all these paths, so the button acts on whatever the last path stored.
 */
package com.norlanex.core.ppob.vp_ppob.di

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norlanex.R
import com.norlanex.base.BaseFragment
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.ppob.bill.BillActivity
import com.norlanex.model.PpobCategory
import com.norlanex.model.PpobHistory
import com.norlanex.model.PpobInquiry
import com.norlanex.model.PpobInquiryRequest
import com.norlanex.model.PpobOrder
import com.norlanex.model.PpobPayment
import com.norlanex.model.PpobProduct
import com.norlanex.model.PpobStatus
import com.norlanex.network.error.PpobPresenter
import com.norlanex.network.error.PpobView
import com.norlanex.network.error.ProductSelectListener
import com.norlanex.prefs.AppPrefs
import com.norlanex.utils.UiUtils
import kotlinx.android.synthetic.main.fragment_ppob.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PulsaFragment : BaseFragment(), PpobView, ProductSelectListener {

    /**
     * Set only by showCategories. Before that, reading it inside selectOperatorProduct throws, and
     * the catch there swallows the error. The logo is already set by then, but selectedProduct
     * keeps its old value.
     */
    private lateinit var productCategory: PpobCategory
    private var rawPhone: String? = null
    private var phoneNumber: String? = null
    /**
     * Null means no product is chosen, so the billing button shows the warning alert instead of
     * sending an inquiry.
     */
    private var selectedProduct: PpobProduct? = null

    override fun onLogout() {
        val intent = Intent(requireContext(), SocialLoginActivity::class.java).also {
            it.putExtra("logout", true)
        }
        // finishAffinity closes this activity and the ones below it in the task before the login
        // screen starts with the logout extra.
        requireActivity().finishAffinity()
        startActivity(intent)
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun showError(message: String) {
        var newMessage = message
        var color = R.color.colorAccent
        try {
            // Any message containing "Connection" is replaced by the no-internet text in black.
            // Every other message is shown as given in the accent colour. If showing the alert
            // throws, the exception is only printed.
            if (message.contains("Connection")){
                newMessage = hostActivity.getString(R.string.message_no_internet)
                color = R.color.colorBlack
            }
            UiUtils.showFragmentAlertWithMessage(this, R.string.message_warning, newMessage, color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ppob, container, false)
    }

    /**
     * Koin resolves this lazily, so the presenter is built on first use, the fetchCategories call
     * below, with this fragment as its view.
     */
    private val presenter: PpobPresenter by inject { parametersOf(this) }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        et_phone_pulsa.hint = hostActivity.getString(R.string.phone_number)
        btn_billing.visibility = View.VISIBLE

        presenter.fetchCategories()

        ib_contact_pulsa.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            startActivityForResult(intent, pickContactRequestCode)
        }

        btn_billing.setOnClickListener {
            rawPhone = et_phone_pulsa.text.toString()
            // Only the first five characters, or fewer if the text is shorter, are used to find
            // the operator. The full text is still sent in the inquiry.
            phoneNumber = rawPhone!!.substring(0, Math.min(et_phone_pulsa.length(), 5))
            selectOperatorProduct(phoneNumber!!)
            // The text must be ten or more characters long, such as "0812345678", and an operator
            // product must have been found. Otherwise the warning alert is shown.
            if (et_phone_pulsa.text.length > 9 && selectedProduct != null) {
                AppPrefs.Instance.savePpobProduct("Pascabayar")
                presenter.inquire(PpobInquiryRequest(rawPhone, selectedProduct!!.productCode))
            }else{
                UiUtils.showFragmentAlertWithMessage(
                    this, R.string.label_warning, "ID PELANGGAN TIDAK TERDAFTAR.", R.color.colorAccent
                )
            }
        }

        et_phone_pulsa.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // This is true for five or more characters, so the operator is looked up again on
                // every edit once the prefix is complete.
                if (editable.length == 5 || editable.length > 5) {
                    phoneNumber = et_phone_pulsa.text.toString()
                    // This local value holds only the first two characters and shadows the
                    // rawPhone field, which is left unchanged.
                    val rawPhone = phoneNumber!!.substring(0, Math.min(et_phone_pulsa.length(), 2))
                    // Turns the leading country code into the local prefix
                    if (rawPhone == "62") {
                        phoneNumber = phoneNumber!!.replaceFirst("62", "0")
                        // setText runs this watcher again with the new text. Because that text now
                        // starts with "0", the replacement does not repeat. For example, "628123"
                        // becomes "08123".
                        et_phone_pulsa.setText(phoneNumber)
                    }
                    // The length is read from the field after any setText above. "08123" therefore
                    // yields the prefix "08123".
                    phoneNumber = phoneNumber!!.substring(0, Math.min(et_phone_pulsa.length(), 5))
                    selectOperatorProduct(phoneNumber!!)
                } else if (editable.length < 5) {
                    // Fewer than five characters cannot identify an operator, so the logo, the
                    // selected product and the order and nominal panels are cleared.
                    et_phone_pulsa.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    selectedProduct = null
                    rl_order.visibility = View.GONE
                    ll_nominal.visibility = View.GONE
                }
            }
        })
    }

    override fun showCategories(categories: List<PpobCategory>?) {
        // Takes the third category. The call throws if the list is null or has fewer than three
        // items.
        productCategory = categories!![2]
    }

    override fun showInquiry(inquiryData: PpobInquiry) {
        AppPrefs.Instance.saveInquiry(inquiryData)
        val intent = Intent(hostActivity, BillActivity::class.java)
        // selectedProduct is read when the result arrives, so it reflects the last operator lookup
        // and not necessarily the one at the time of the request.
        intent.putExtra("productCode", selectedProduct!!.productCode)
        intent.putExtra("productName", selectedProduct!!.productName)
        startActivity(intent)
    }

    override fun showPayment(paymentData: PpobPayment) {}

    override fun showStatus(statusData: PpobStatus) {}

    override fun showHistory(historyList: List<PpobHistory>?) {}

    // Shows the operator logo for the number prefix and picks that operator's first product
    private fun selectOperatorProduct(number: String) {
        try {
            // The first matching branch wins, and contains matches anywhere in the string. For
            // example, "08591" hits the third branch before "0859" can match in the fourth.
            // "08590" misses the third branch and lands in the fourth. A prefix that matches no
            // branch leaves the logo and selectedProduct unchanged.
            when {
                number.contains("0811") || number.contains("0812") || number.contains("0813") || number.contains("0821") || number.contains("0822") || number.contains("0823") || number.contains("0851") || number.contains("0852") || number.contains("0853") -> {
                    et_phone_pulsa.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo_telkomsel, 0)
                    // Each operator is tied to a fixed group index in the category. Its first
                    // product is the one used for the inquiry.
                    selectedProduct = productCategory.groups!![0].products!![0]
                }
                number.contains("0855") || number.contains("0856") || number.contains("0857") || number.contains("0858") || number.contains("0814") || number.contains("0815") || number.contains("0816") -> {
                    et_phone_pulsa.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo_indosat, 0)
                    selectedProduct = productCategory.groups!![1].products!![0]
                }
                number.contains("0838") || number.contains("0831") || number.contains("0832") || number.contains("08591") || number.contains("08598") || number.contains("0833") -> {
                    // This branch sets the logo and clears selectedProduct, as no product group is
                    // tied to this operator.
                    et_phone_pulsa.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo_axis, 0)
                    selectedProduct = null
                }
                number.contains("0818") || number.contains("0819") || number.contains("0859") || number.contains("0817") || number.contains("0877") || number.contains("0878") || number.contains("08590") || number.contains("08592") || number.contains("08593") || number.contains("08594") || number.contains("08595") || number.contains("08596") || number.contains("08597") || number.contains("0879") -> {
                    et_phone_pulsa.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo_xl, 0)
                    selectedProduct = productCategory.groups!![2].products!![0]
                }
                number.contains("0896") || number.contains("0897") || number.contains("0895") || number.contains("0899") || number.contains("0898") -> {
                    et_phone_pulsa.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo_tri, 0)
                    selectedProduct = productCategory.groups!![3].products!![0]
                }
                number.contains("0881") || number.contains("0882") || number.contains("0883") || number.contains("0884") || number.contains("0885") || number.contains("0886") || number.contains("0887") || number.contains("0888") || number.contains("0889") -> {
                    et_phone_pulsa.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo_smartfren, 0)
                    selectedProduct = productCategory.groups!![4].products!![0]
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a missing group or product index, is discarded. The drawable
            // set just before the failure stays in place.
            e.message
        }
    }

    override fun showOrderDetail(orderData: PpobOrder) {}

    override fun showOrderCreated(orderData: PpobOrder) {}

    @SuppressLint("Recycle")
    private fun handleContactPicked(intent: Intent) {
        try {
            val contactUri = intent.data
            // The picked URI comes from the Phone content URI, so the row holds a NUMBER column,
            // which is read from the first row.
            val cursor = hostActivity.contentResolver.query(contactUri!!, null, null, null, null)
            try {
                cursor!!.moveToFirst()

                val numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                phoneNumber = cursor.getString(numberIndex)
            } finally {
                // The cursor is closed even if reading it fails, and before any string cleanup
                // runs.
                cursor?.close()
            }
            // "+62 812-345" becomes "0 812-345", then "0 812345", then "0812345". A number that
            // starts with a bare "62" is left for the TextWatcher to change.
            phoneNumber = phoneNumber!!.replace("+62", "0")
            phoneNumber = phoneNumber!!.replace("-", "")
            phoneNumber = phoneNumber!!.replace(" ", "")

            // This triggers the TextWatcher, which may look up the operator and apply the "62"
            // rule before the lookup below runs.
            et_phone_pulsa.setText(phoneNumber)

            // The length comes from the field after setText. For "0812345", the prefix is "08123".
            phoneNumber = phoneNumber!!.substring(0, Math.min(et_phone_pulsa.length(), 5))
            selectOperatorProduct(phoneNumber!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val pickContactRequestCode = 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only successful results are handled, and only for the contact request code. Other
        // request codes with a successful result are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                pickContactRequestCode -> {
                    handleContactPicked(intent!!)
                }
            }
        } else timber.log.Timber.d("Failed to pick contact")
    }

    override fun onProductSelected(nominalMdl: PpobProduct, index: Int) {
        // The selected nominal's selling price is shown as text in the amount field. The call
        // throws if that price is null.
        et_amount_pulsa.text = nominalMdl.sellingPrice!!.toString()
    }

}
