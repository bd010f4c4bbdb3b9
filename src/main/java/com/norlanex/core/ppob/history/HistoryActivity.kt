/*
 * Shows the user's transaction history and, when a row is tapped, checks that transaction's status
 * before showing a receipt or an alert. The activity is the view for a presenter resolved through
 * Koin. onCreate asks the presenter for the history, and the presenter calls back into
 * showHistory. Row taps reach onHistoryClick, which stores the tapped transaction id before asking
 * for its status. showStatus reads that stored id, so it depends on onHistoryClick having run
 * first; several other callbacks of the view interface have empty bodies here.
 */
package com.norlanex.core.ppob.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.ppob.receipt.ReceiptActivity
import com.norlanex.network.error.PpobPresenter
import com.norlanex.network.error.PpobView
import com.norlanex.model.PpobCategory
import com.norlanex.model.PpobHistory
import com.norlanex.model.PpobInquiry
import com.norlanex.model.PpobOrder
import com.norlanex.model.PpobPayment
import com.norlanex.model.PpobStatus
import com.norlanex.utils.UiUtils
import kotlinx.android.synthetic.main.activity_history.*
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class HistoryActivity : BaseActivity(), PpobView, PpobHistoryClickListener {
    /**
     * Any message containing "Connection" is replaced by the no-internet text and shown in black;
     * every other message keeps its own text and the accent color. An exception thrown while
     * showing the alert is printed, not rethrown.
     */
    override fun showError(message: String) {
        var message = message
        var title = R.color.colorAccent
        try {
            if (message.contains("Connection")) {
                message = getString(R.string.message_no_internet)
                title = R.color.colorBlack
            }
            UiUtils.showAlertWithMessage(
                this@HistoryActivity,
                R.string.message_warning,
                message,
                title
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showPayment(paymentData: PpobPayment) {

    }

    override fun showOrderDetail(orderData: PpobOrder) {

    }

    override fun showInquiry(inquiryData: PpobInquiry) {

    }

    /**
     * finishAffinity closes this task's activities, and then the login screen starts with the
     * logout flag set to true.
     */
    override fun onLogout() {
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        finishAffinity()
        startActivity(intent)
    }

    override fun showProgress() {
        showLoading()
    }

    // Presenter is resolved by Koin, with this activity passed as its parameter
    private val presenterLazy = lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PpobPresenter> { parametersOf(this@HistoryActivity) }
    }

    /**
     * The first access, in onCreate, resolves the presenter, and later accesses reuse the same
     * instance.
     */
    private val presenter get() = presenterLazy.value
    private var productAdapter: PpobHistoryAdapter? = null
    private var historyList = ArrayList<PpobHistory>()
    /**
     * Holds the id of the most recently tapped row, which showStatus later passes on to the
     * receipt screen.
     */
    private var transactionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        val iv_logo: ImageView = findViewById(R.id.toolbar_logo)
        iv_logo.visibility = View.GONE
        supportActionBar?.title = getString(R.string.transaction_history)
        presenter.fetchHistory()
    }

    override fun onHistoryClick(historyMdl: PpobHistory) {
        this.transactionId = historyMdl.transactionId
        // A row with no transaction id is checked with an empty string.
        val trxId = transactionId ?: ""
        presenter.checkTransactionStatus(trxId)
    }

    override fun showCategories(categoryList: List<PpobCategory>?) {}

    /**
     * Each call replaces the stored list. A non-empty list gets a new adapter, which receives the
     * activity as both of its last two arguments, and a fresh layout manager. An empty list only
     * makes the empty-state layout visible.
     */
    override fun showHistory(historyList: List<PpobHistory>?) {
        this.historyList = historyList as ArrayList<PpobHistory>
        if (historyList.isNotEmpty()) {
            this@HistoryActivity.productAdapter = PpobHistoryAdapter(this.historyList, this, this)
            val layoutManager = LinearLayoutManager(applicationContext)
            rv_ppob_history.layoutManager = layoutManager
            rv_ppob_history.itemAnimator = DefaultItemAnimator()
            rv_ppob_history.adapter = productAdapter
        } else {
            ll_history_empty.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun showOrderCreated(orderData: PpobOrder) {

    }

    /**
     * A payment receipt opens ReceiptActivity for the stored transaction id. Without one, an alert
     * is shown instead.
     */
    override fun showStatus(statusData: PpobStatus) {
        if (statusData.paymentReceipt != null) {
            val intent = Intent(this, ReceiptActivity::class.java)
            intent.putExtra("transactionId", transactionId)
            startActivity(intent)
        } else {
            val title: Int
            val message: String
            val color: Int
            // The match is case-sensitive. For example, "Payment success" gives the success
            // caption in green, while "Success" gives the warning caption in the accent color.
            if (statusData.transactionMessage!!.contains("success")) {
                title = R.string.success_capt
                message = statusData.transactionMessage ?: ""
                color = R.color.colorGreen
            } else {
                title = R.string.label_warning
                message = statusData.transactionMessage ?: ""
                color = R.color.colorAccent
            }
            UiUtils.showAlertWithMessage(this, title, message, color)
        }
    }
}
