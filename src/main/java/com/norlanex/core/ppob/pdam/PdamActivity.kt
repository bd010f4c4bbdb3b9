/*
 * Bill-payment screen for PDAM; subclasses reuse it by overriding screenTitle and products.
 * onCreate sets up the shared pulsa layout and loads categories. showCategories shows the hook's
 * products in a two-column grid, and a tap stores the product. The button sends an inquiry with
 * the typed customer number and the product code. showInquiry saves the inquiry to prefs and opens
 * BillActivity with the product code and name. The remaining PpobView callbacks do nothing here.
 */
package com.norlanex.core.ppob.pdam

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.norlanex.R
import com.norlanex.base.BaseActivity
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
import com.norlanex.network.error.AmountAdapter
import com.norlanex.network.error.PpobPresenter
import com.norlanex.network.error.PpobView
import com.norlanex.network.error.ProductSelectListener
import com.norlanex.prefs.AppPrefs
import com.norlanex.utils.UiUtils
import kotlinx.android.synthetic.main.fragment_ppob.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * PDAM water bill, on the fragment_ppob layout like BpjsActivity: pick a PDAM product from the
 * categories, enter the customer number, and the inquiry opens BillActivity.
 */
open class PdamActivity : BaseActivity(), PpobView, ProductSelectListener {
    /**
     * Resolved lazily by Koin with this activity as the view.
     */
    private val presenter: PpobPresenter by inject { parametersOf(this) }
    /**
     * Null until a product is tapped; the button refuses to inquire while it is null.
     */
    private var product: PpobProduct? = null

    open fun screenTitle(): String = "PDAM"

    open fun products(list: List<PpobCategory>): List<PpobProduct>? =
        list.flatMap { it.groups.orEmpty() }.first { it.productGroup!!.contains("PDAM") }.products

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_ppob)
        // The layout is shared with phone top-up, so the toolbar is shown, the contact picker is
        // hidden and the phone field is reused for the customer id.
        toolbar.visibility = View.VISIBLE
        toolbar_logo.visibility = View.GONE
        supportActionBar!!.title = screenTitle()
        ib_contact_pulsa.visibility = View.GONE
        et_phone_pulsa.hint = getString(R.string.id_pel)
        presenter.fetchCategories()
        btn_bill_product.setOnClickListener {
            val number = et_phone_pulsa.text.toString()
            // Only emptiness is checked; a blank or space-only number is still sent.
            if (product != null && number != "") {
                presenter.inquire(PpobInquiryRequest(number, product!!.productCode))
            } else {
                UiUtils.showAlertByResIds(this, R.string.label_warning, R.string.choose_product, R.color.colorAccent)
            }
        }
    }

    override fun showCategories(list: MutableList<PpobCategory>?) {
        rv_topup_amount.layoutManager = GridLayoutManager(this, 2)
        // list!! throws if the presenter delivers a null list.
        rv_topup_amount.adapter = AmountAdapter(products(list!!), this, this)
        ll_nominal.visibility = View.VISIBLE
    }

    override fun onProductSelected(nominalMdl: PpobProduct, position: Int) {
        product = nominalMdl
        // The amount field shows the chosen product's name.
        et_amount_pulsa.text = nominalMdl.productName
    }

    override fun showInquiry(inquiryData: PpobInquiry) {
        // Saved before BillActivity starts, because only the product code and name go in the
        // intent.
        AppPrefs.saveInquiry(inquiryData)
        startActivity(Intent(this, BillActivity::class.java).putExtra("productCode", product!!.productCode)
            .putExtra("productName", product!!.productName))
    }

    override fun showError(message: String) =
        UiUtils.showAlertWithMessage(this, R.string.message_warning, message, R.color.colorAccent)

    override fun onLogout() {
        // The task is finished before login starts, so login becomes the only screen and gets the
        // "logout" flag.
        finishAffinity()
        startActivity(Intent(this, SocialLoginActivity::class.java).putExtra("logout", true))
    }

    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    /**
     * The history, order, payment and status results are not used on this screen.
     */
    override fun showHistory(list: MutableList<PpobHistory>?) {}

    override fun showOrderCreated(orderData: PpobOrder) {}

    override fun showOrderDetail(orderData: PpobOrder) {}

    override fun showPayment(paymentData: PpobPayment) {}

    override fun showStatus(statusData: PpobStatus) {}
}
