/*
 * Runs the BPJS Kesehatan bill screen as a PpobView over the fragment_ppob layout, driven by an
 * injected PpobPresenter. onCreate requests the product categories, and showCategories lists the
 * products of the first BPJS group. Picking one through onProductSelected stores its code and
 * name. The bill button saves the typed number and asks for an inquiry, which needs a product
 * chosen first; showInquiry then saves the inquiry and opens BillActivity. The amount field also
 * opens a month-period picker whose result lands in onActivityResult.
 */
package com.norlanex.core.ppob.bpjs

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.ppob.bill.BillActivity
import com.norlanex.core.ppob.history.HistoryActivity
import com.norlanex.core.search.SearchActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.format.formatCurrency
import com.norlanex.model.MonthPeriodMdl
import com.norlanex.model.PpobCategory
import com.norlanex.model.PpobHistory
import com.norlanex.model.PpobInquiry
import com.norlanex.model.PpobInquiryRequest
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
import kotlinx.android.synthetic.main.fragment_ppob.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BpjsActivity : BaseActivity(), PpobView, ProductSelectListener {
    private var selectedPeriod: MonthPeriodMdl? = null
    /**
     * Koin resolves the presenter lazily on first use, passing this activity as a parameter. That
     * first use is fetchCategories in onCreate.
     */
    private val presenter: PpobPresenter by inject { parametersOf(this) }
    /**
     * Stays null until a product is picked, and while it is null the bill button refuses to
     * inquire.
     */
    private var productCode: String? = null
    private var productName: String? = null
    private var phoneNumber: String? = null

    /**
     * Shared by startActivityForResult and onActivityResult. The callback's parameter of the same
     * name shadows it, hence this.requestCode there.
     */
    private val requestCode = 1

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun showError(message: String) {
        try {
            var putMessage = message
            var color = R.color.colorAccent
            // A message containing "Connection" is replaced by the no-internet text and shown in
            // black; all others show as given in the accent color. Errors raised while showing the
            // alert are logged and dropped.
            if (message.contains("Connection")) {
                putMessage = getString(R.string.message_no_internet)
                color = R.color.colorBlack
            }

            UiUtils.showAlertWithMessage(this, R.string.message_warning, putMessage, color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showHistory(list: MutableList<PpobHistory>?) {

    }

    override fun showCategories(list: MutableList<PpobCategory>?) {
        // The BPJS products are listed to pick from; the picked one reaches onProductSelected
        rv_topup_amount.layoutManager = GridLayoutManager(this, 2)
        // Needs a non-null list and at least one group whose productGroup contains "BPJS", or
        // first throws. Example: categories holding groups [Pulsa] and [BPJS Kesehatan, BPJS TK]
        // flatten to three groups, and only BPJS Kesehatan's products are listed.
        rv_topup_amount.adapter = AmountAdapter(list!!.flatMap { it.groups.orEmpty() }.first { it.productGroup!!.contains("BPJS") }.products, this, this)
        ll_nominal.visibility = View.VISIBLE
    }

    override fun showOrderCreated(orderData: PpobOrder) {

    }

    override fun showPayment(paymentData: PpobPayment) {
    }

    override fun showOrderDetail(orderData: PpobOrder) {

    }

    override fun showInquiry(inquiryData: PpobInquiry) {
        // The inquiry goes to AppPrefs, so only the product code and name travel as intent extras.
        AppPrefs.saveInquiry(inquiryData)
        val billTelkomActivity = Intent(this, BillActivity::class.java)
        billTelkomActivity.putExtra("productCode",productCode)
        billTelkomActivity.putExtra("productName",productName)
        startActivity(billTelkomActivity)    }

    /**
     * finishAffinity closes this activity and those below it in the task, and the login screen
     * starts with logout=true as an extra.
     */
    override fun onLogout() {
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        finishAffinity()
        startActivity(intent)
    }



    override fun showStatus(statusData: PpobStatus) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            UiUtils.hideSoftKeyboard(this)

            // Both extras must be present. Cancelling leaves data null, and a missing lastPosition
            // fails the Int cast. Either case throws into the catch, so the field keeps its text,
            // though selectedPeriod may already be set.
            if (requestCode == this.requestCode) {
                selectedPeriod = data!!.getSerializableExtra("extra") as MonthPeriodMdl
                var lastPosition = data.getSerializableExtra("lastPosition") as Int
                // Overwrites the price text set by onProductSelected, so whichever runs last is
                // what shows.
                et_amount_pulsa.setText(selectedPeriod!!.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_ppob)
        toolbar.visibility = View.VISIBLE
        toolbar_logo.visibility = View.GONE
        setSupportActionBar(getToolbar())
        supportActionBar!!.title = "BPJS Kesehatan"

        // The product can be switched off remotely
        if (!RemoteConfigManager.getBoolean("bpjs_enabled")) {
            rl_ppob_product.visibility = View.GONE
            ll_product_unavailable.visibility = View.VISIBLE
        }

        ib_contact_pulsa.visibility = View.GONE
        et_phone_pulsa.hint = getString(R.string.no_bpjs)
        // LengthFilter truncates typed or pasted input beyond 16 characters.
        et_phone_pulsa.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))


    presenter.fetchCategories()
        // The amount field picks the month period (SearchActivity's period list); see onActivityResult
        et_amount_pulsa.setOnClickListener {
            startActivityForResult(Intent(this, SearchActivity::class.java).putExtra("param", "period"), requestCode)
        }

        // Inquire the bill once a product is chosen and a BPJS number is entered
        btn_bill_product.setOnClickListener {
            setPhoneNumber(et_phone_pulsa.text.toString())
            // Any non-empty text passes, including spaces alone. An empty field or no picked
            // product shows the choose-product warning instead.
            if (getProductCode() != null && getPhoneNumber() != "") {
                presenter.inquire(PpobInquiryRequest(getPhoneNumber(), getProductCode()))
            } else {
                UiUtils.showAlertByResIds(this, R.string.label_warning, R.string.choose_product, R.color.colorAccent)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ppob_history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_history) {
            startActivity(Intent(this, HistoryActivity::class.java))
        }
        // The history item still goes to super, so the return value is the superclass's.
        return super.onOptionsItemSelected(item)
    }



    override fun onProductSelected(nominalMdl: PpobProduct, position: Int) {
        // sellingPrice must be non-null. The formatted price replaces whatever the amount field
        // showed, such as a chosen period.
        et_amount_pulsa.text = nominalMdl.sellingPrice!!.formatCurrency()
        productCode = nominalMdl.productCode
        productName = nominalMdl.productName
    }

    fun getPhoneNumber(): String? {
        return phoneNumber
    }

    fun getProductCode(): String? {
        return productCode
    }

    fun setPhoneNumber(phoneNumber: String?) {
        this.phoneNumber = phoneNumber
    }
}
