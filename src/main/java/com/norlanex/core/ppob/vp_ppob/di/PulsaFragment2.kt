/*
 * Lets the user top up phone credit: they type or pick a phone number, the number's leading digits
 * select one of six product groups, and an amount grid lets them pick a product to order. The
 * presenter answers `fetchCategories` through `showCategories`, which stores the category whose
 * groups back every amount grid. Typing, contact picking and the order button all cut the number
 * to a five-character prefix and pass it to `loadProducts`, which sets `currentGroup` and swaps
 * the grid adapter. `onProductSelected` records the chosen product and its group, `createOrder`
 * sends it, and `showOrderDetail` hands the order to the confirmation screen.
 */
package com.norlanex.core.ppob.vp_ppob.di

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanex.R
import com.norlanex.base.BaseFragment
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.ppob.confirmation.ConfirmationActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.format.TextUtils2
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
import com.norlanex.utils.RemoteConfigManager
import com.norlanex.utils.UiUtils
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PulsaFragment2 : BaseFragment(), ProductSelectListener, PpobView {

    /**
     * After any input path runs, holds at most the first five characters of the number, not the
     * full number.
     */
    private var phone : String? = null
    /**
     * Set by `onProductSelected`; cleared when the text drops below four characters or when the
     * number's group differs from the group the product was picked in.
     */
    private var productCode: String? = null
    private var productGroup: Int? = null
    /**
     * Index 0 to 5 into `listProduct.groups`, chosen by `loadProducts`; a number matching no
     * prefix leaves the previous value in place.
     */
    private var currentGroup: Int? = null
    /**
     * The presenter is built with this fragment as its view, so its results come back through the
     * `PpobView` callbacks below.
     */
    private val presenter: PpobPresenter by inject { parametersOf(this) }
    private val requestCode = 1
    /**
     * The full text of the phone field, read by the order button and sent as `customerId` to the
     * confirmation screen.
     */
    private var rawPhone : String? = null
    /**
     * Assigned only in `showCategories`; until then, reading it throws.
     */
    private lateinit var listProduct : PpobCategory

    // the fragment's root view
    private val v: View
        get() = view!!

    /**
     * Branches are tried in order and the first matching prefix wins. `"08591"` fails the third
     * branch because of its explicit exclusions and lands in the fourth, giving group 3, while
     * `"08599"` matches `"0859"` in the third, giving group 2. A number that matches no branch
     * changes nothing.
     */
    private fun loadProducts(number:String) {
        try {
            when {
                (number.startsWith("0811")) or (number.startsWith("0812")) or (number.startsWith("0813")) or (number.startsWith("0821")) or (number.startsWith("0822")) or (number.startsWith("0823")) or (number.startsWith("0851")) or (number.startsWith("0852")) or (number.startsWith("0853")) -> {
                    // Telkomsel
                    currentGroup = 0
                    v.findViewById<EditText>(R.id.et_phone_pulsa).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo_telkomsel, 0)
                    // Each branch builds a new adapter from the group at its own index. If
                    // `showCategories` has not run yet or `groups` is null, the resulting
                    // exception is caught below and the grid keeps its old adapter.
                    v.findViewById<RecyclerView>(R.id.rv_topup_amount).adapter = AmountAdapter(listProduct.groups!![0].products, this@PulsaFragment2, hostActivity)
                }
                (number.startsWith("0855")) or (number.startsWith("0856")) or (number.startsWith("0857")) or (number.startsWith("0858")) or (number.startsWith("0814")) or (number.startsWith("0815")) or (number.startsWith("0816")) -> {
                    // Indosat
                    currentGroup = 1
                    v.findViewById<EditText>(R.id.et_phone_pulsa).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo_indosat, 0)
                    v.findViewById<RecyclerView>(R.id.rv_topup_amount).adapter = AmountAdapter(listProduct.groups!![1].products, this@PulsaFragment2, hostActivity)
                }
                (number.startsWith("0818")) or (number.startsWith("0819")) or (number.startsWith("0859") and !number.startsWith("08591") and !number.startsWith("08598")) or (number.startsWith("0817")) or (number.startsWith("0877")) or (number.startsWith("0878")) or (number.startsWith("08590")) or (number.startsWith("08592")) or (number.startsWith("08593")) or (number.startsWith("08594")) or (number.startsWith("08595")) or (number.startsWith("08596")) or (number.startsWith("08597")) or (number.startsWith("0879")) -> {
                    // XL
                    currentGroup = 2
                    v.findViewById<EditText>(R.id.et_phone_pulsa).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo_xl, 0)
                    v.findViewById<RecyclerView>(R.id.rv_topup_amount).adapter = AmountAdapter(listProduct.groups!![2].products, this@PulsaFragment2, hostActivity)
                }
                (number.startsWith("0838")) or (number.startsWith("0831")) or (number.startsWith("0832")) or (number.startsWith("08591")) or (number.startsWith("08598")) or (number.startsWith("0833")) -> {
                    // Axis
                    currentGroup = 3
                    v.findViewById<EditText>(R.id.et_phone_pulsa).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo_axis, 0)
                    v.findViewById<RecyclerView>(R.id.rv_topup_amount).adapter = AmountAdapter(listProduct.groups!![3].products, this@PulsaFragment2, hostActivity)
                }
                (number.startsWith("0896")) or (number.startsWith("0897")) or (number.startsWith("0895")) or (number.startsWith("0899")) or (number.startsWith("0898")) -> {
                    // Tri
                    currentGroup = 4
                    v.findViewById<EditText>(R.id.et_phone_pulsa).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo_tri, 0)
                    v.findViewById<RecyclerView>(R.id.rv_topup_amount).adapter = AmountAdapter(listProduct.groups!![4].products, this@PulsaFragment2, hostActivity)
                }
                (number.startsWith("0881")) or (number.startsWith("0882")) or (number.startsWith("0883")) or (number.startsWith("0884")) or (number.startsWith("0885")) or (number.startsWith("0886")) or (number.startsWith("0887")) or (number.startsWith("0888")) or (number.startsWith("0889")) -> {
                    // Smartfren
                    currentGroup = 5
                    v.findViewById<EditText>(R.id.et_phone_pulsa).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo_smartfren, 0)
                    v.findViewById<RecyclerView>(R.id.rv_topup_amount).adapter = AmountAdapter(listProduct.groups!![5].products, this@PulsaFragment2, hostActivity)
                }
            }
        } catch (ex:Exception) {
            ex.message
        }

    }

    @SuppressLint("Recycle")
    private fun handleContactResult(intent: Intent) {
        try {
            val contactIntent = intent.data
            val contentResolver = hostActivity.contentResolver
            // The cursor is closed by `use`, which is why the Recycle lint warning is suppressed.
            val cursor = contentResolver.query(contactIntent!!, null, null, null, null)
            var number = cursor!!.use {
                it.moveToFirst()
                it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            }
            // The three replacements normalise the picked number. `"+62 812-3456"` becomes `"0
            // 812-3456"`, then `"0 8123456"`, then `"08123456"`, whose prefix `"08123"` selects
            // group 0.
            number = number.replace("+62","0")
            number = number.replace("-","")
            number = number.replace(" ","")
            phone = number
            v.findViewById<EditText>(R.id.et_phone_pulsa).setText(phone)
            // The field now holds the full number, so this keeps its first five characters for
            // prefix matching.
            phone = phone!!.substring(0, Math.min(v.findViewById<EditText>(R.id.et_phone_pulsa).length(),5))
            loadProducts(phone!!)
            showOrderLayout()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any non-OK result is logged, whatever the request code. An OK result is handled only for
        // the contact-pick request, and its data is assumed non-null.
        when (resultCode) {
            RESULT_OK -> {
                if (this.requestCode == requestCode)
                    handleContactResult(data!!)
            }
            else -> Timber.e("Failed to pick contact")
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

        v.findViewById<EditText>(R.id.et_phone_pulsa).hint = hostActivity.getString(R.string.phone_number)

        // request the category list
        presenter.fetchCategories()
        // Amount products are shown two per row.
        v.findViewById<RecyclerView>(R.id.rv_topup_amount).layoutManager = GridLayoutManager(context, 2)
        v.findViewById<ImageButton>(R.id.ib_contact_pulsa).setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            startActivityForResult(intent, requestCode)
        }

        // The order button recomputes the group from the current text before ordering. A product
        // picked while the number was in group 0 is dropped if the number now maps to group 1, so
        // no order is sent.
        v.findViewById<Button>(R.id.btn_order).setOnClickListener({
            rawPhone = v.findViewById<EditText>(R.id.et_phone_pulsa).text.toString()
            phone = rawPhone!!.substring(0, Math.min(v.findViewById<EditText>(R.id.et_phone_pulsa).length(),5))
            loadProducts(phone!!)
            if (productGroup != currentGroup) productCode = null
            if (productCode != null) {
                // The product type is saved before the order request so later screens can read it.
                AppPrefs.savePpobProduct("Pulsa")
                rawPhone = v.findViewById<EditText>(R.id.et_phone_pulsa).text.toString()
                presenter.createOrder(productCode,v.findViewById<EditText>(R.id.et_phone_pulsa).text.toString())
            }
        })


        v.findViewById<EditText>(R.id.et_phone_pulsa).addTextChangedListener(
                object : TextWatcher{
                    override fun afterTextChanged(s: Editable) {
                        // Five or more characters select a group. Exactly four characters match
                        // neither branch, so the screen is left as it is.
                        if ((s.length==5)||(s.length>5)){
                            phone = v.findViewById<EditText>(R.id.et_phone_pulsa).text.toString()
                            // Replacing a leading `"62"` with `"0"` and calling `setText`
                            // re-enters this watcher with the shorter text. For `"62812"`, the
                            // inner call sees `"0812"` (length 4) and does nothing; this outer
                            // call then continues and matches `"0812"` to group 0.
                            if (phone!!.substring(0,Math.min(v.findViewById<EditText>(R.id.et_phone_pulsa).length(),2)) == "62"){
                                phone = phone!!.replaceFirst("62","0")
                                v.findViewById<EditText>(R.id.et_phone_pulsa).setText(phone)
                            }
                            phone = phone!!.substring(0,Math.min(v.findViewById<EditText>(R.id.et_phone_pulsa).length(),5))
                            loadProducts(phone!!)
                            showOrderLayout()
                        }else if(s.length<4){
                            v.findViewById<EditText>(R.id.et_phone_pulsa).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            productCode = null
                            v.findViewById<RelativeLayout>(R.id.rl_order).visibility = GONE
                            v.findViewById<LinearLayout>(R.id.ll_nominal).visibility = GONE
                        }
                    }
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                }
        )

    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    /**
     * Messages starting with `"Connection"` are replaced by the no-internet string in black; all
     * others are shown as given in the accent colour.
     */
    override fun showError(message: String) {
        try {
            var errorMessage = message
            var color = R.color.colorAccent
            if(message.startsWith("Connection")){
                errorMessage = hostActivity.getString(R.string.message_no_internet)
                color = R.color.colorBlack
            }
            UiUtils.showFragmentAlertWithMessage(this, R.string.message_warning, errorMessage, color)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Clears this task's activities and opens the login screen with the `logout` flag.
     */
    override fun onLogout() {
        val intent = Intent(requireContext(), SocialLoginActivity::class.java)
        intent.putExtra("logout",true)
        requireActivity().finishAffinity()
        startActivity(intent)
    }

    /**
     * Stores the group active at selection time so the order button can detect a later change of
     * number.
     */
    override fun onProductSelected(nominalMdl: PpobProduct, index : Int) {
        v.findViewById<TextView>(R.id.et_amount_pulsa).text = TextUtils2.formatCurrency(nominalMdl.sellingPrice!!)
        productCode =  nominalMdl.productCode
        productGroup = currentGroup
    }

    /**
     * Only the second category in the list is used. The product area is replaced by an unavailable
     * notice if the `pulsa_enabled` remote flag is off or the category status is false.
     */
    override fun showCategories(list: List<PpobCategory>?) {
        listProduct = list!![1]
        if(!RemoteConfigManager.getBoolean("pulsa_enabled") || !listProduct.status!!){
            v.findViewById<RelativeLayout>(R.id.rl_ppob_product).visibility = GONE
            v.findViewById<LinearLayout>(R.id.ll_product_unavailable).visibility = VISIBLE
        }
    }

    override fun showOrderDetail(orderData: PpobOrder) {
        // The order is saved to preferences before the confirmation screen starts, and only the
        // phone text is passed in the intent.
        AppPrefs.savePpobOrder(orderData)
        val intent = Intent(hostActivity, ConfirmationActivity::class.java)
        intent.putExtra("customerId",rawPhone)
        startActivity(intent)
    }

    override fun showOrderCreated(orderData: PpobOrder) {
    }

    override fun showInquiry(inquiryData: PpobInquiry) {
    }

    override fun showPayment(paymentData: PpobPayment) {
    }

    override fun showStatus(statusData: PpobStatus) {
    }

    override fun showHistory(list: List<PpobHistory>?) {
    }

    /**
     * Shown whenever a number of at least five characters is processed, even if no prefix matched.
     */
    private fun showOrderLayout(){
        v.findViewById<RelativeLayout>(R.id.rl_order).visibility = VISIBLE
        v.findViewById<LinearLayout>(R.id.ll_nominal).visibility = VISIBLE
    }

    /**
     * Returns the five-character prefix kept in `phone`, not the whole typed number.
     */
    fun getPhone() = phone

    fun getProductCode(): String? {
        return productCode
    }

    /**
     * The value is overwritten on the next text change, contact pick or order tap.
     */
    fun setPhone(phone: String?) {
        this.phone = phone
    }
}
