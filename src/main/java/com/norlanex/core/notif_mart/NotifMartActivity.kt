/*
 * Shows the screen opened from an order notification, choosing its content from an optional
 * "extra" status string. onCreate reads that status and passes it to showStatus. With no status,
 * the order layout is shown: the order uuid is taken from the intent, the injected presenter is
 * asked to fetch the order, and the matching system notification is dismissed. The activity
 * implements the presenter's view callbacks: showMart fills the item list and totals, and
 * showOrderList shows a toast and closes. The timeout and cancel statuses each fill one shared
 * negative-result layout with a different image and texts, and any other status closes the screen
 * at once.
 */
package com.norlanex.core.notif_mart

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.checkout_tab.CheckoutTabPresenter
import com.norlanex.core.checkout_tab.CheckoutTabView
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.format.TextUtils2
import com.norlanex.model.BaseMartMdl
import com.norlanex.model.OrderListMartMdl
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.services.MyFirebaseMessagingService
import com.norlanex.utils.AppLogger
import com.norlanex.utils.showToast
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_checkout_ovo_negative.negative_button
import kotlinx.android.synthetic.main.activity_checkout_ovo_negative.negative_desc
import kotlinx.android.synthetic.main.activity_checkout_ovo_negative.negative_image_cancel
import kotlinx.android.synthetic.main.activity_checkout_ovo_negative.negative_image_timeout
import kotlinx.android.synthetic.main.activity_checkout_ovo_negative.negative_title
import kotlinx.android.synthetic.main.activity_checkout_ovo_negative.toolbar_logo
import kotlinx.android.synthetic.main.notif_mart_activity.btnOk
import kotlinx.android.synthetic.main.notif_mart_activity.lvCheckoutItem
import kotlinx.android.synthetic.main.notif_mart_activity.lyTotal
import kotlinx.android.synthetic.main.notif_mart_activity.progressBar
import kotlinx.android.synthetic.main.notif_mart_activity.tvPrice
import kotlinx.android.synthetic.main.notif_mart_activity.tvTotal
import kotlinx.android.synthetic.main.notif_mart_activity.tv_order_request
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements CheckoutTabView so the presenter, which receives this activity as a Koin parameter,
 * can drive progress, errors and order results on this screen.
 */
class NotifMartActivity : BaseActivity(), CheckoutTabView {

    /**
     * Set only on the no-status path, from "order_uuid" or else "extra". It is used both as the
     * order key for the fetch and as the source of the notification id.
     */
    private var orderUuid: String? = null

    companion object {
        private val TAG = NotifMartActivity::class.java.simpleName
        /**
         * Removes an already posted notification. notifyId must equal the id it was posted with;
         * showStatus derives it from the order uuid through parseDigits.
         */
        fun cancelNotification(ctx: Context, notifyId: Int) {
            val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(notifyId)

        }
    }


    /**
     * Koin resolves this lazily, so the presenter is created on first use in showStatus, with this
     * activity passed as its parameter.
     */
    private val presenter: CheckoutTabPresenter by inject { parametersOf(this) }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showError(message: String) {
        showToast(message)
    }

    private fun finishScreen() {
        finish()
    }

    /**
     * The toast text falls back to "" when the response has no message, and the screen closes
     * right after.
     */
    override fun showOrderList(data: BaseMdlAuthV2<OrderListMartMdl>) {
        showToast(data.message ?: "")
        finishScreen()
    }

    @SuppressLint("SetTextI18n")
    override fun showMart(data: BaseMartMdl<OrderListMartMdl>) {
        // Expects data.data to be present; the !! on the next line throws when it is null.
        AppLogger.instance.log(TAG, "onCheckoutSuccess: ${Gson().toJson(data)}")
        val transaction = data.data!!
        val typepay = transaction.paymentMethod
        lvCheckoutItem.layoutManager =
            LinearLayoutManager(this)
        val adapter =
            MartOrderAdapter(this, transaction.items.data, typepay)
        lvCheckoutItem.adapter = adapter
        lvCheckoutItem.setHasFixedSize(true)

        // Exact, case-sensitive match. For "ovo", the price and total rows are hidden and the OVO
        // text is shown. Any other value, null included, shows grandTotalPriceCurrency formatted
        // as currency with the cash text.
        if (transaction.paymentMethod == "ovo") {
            tvPrice.visibility = View.GONE
            lyTotal.visibility = View.GONE
            tv_order_request.text = getString(R.string.txt_payment_ovo)
        } else {
            tvPrice.visibility = View.VISIBLE
            lyTotal.visibility = View.VISIBLE
            tvTotal.text = TextUtils2.formatCurrency(transaction.grandTotalPriceCurrency)
            tv_order_request.text = getString(R.string.txt_payment_cash)
        }


    }


    /**
     * Chooses the layout and its behaviour from the status; a null or empty status is the
     * order-details path.
     */
    private fun showStatus(status: String?) {
        when {
            // TextUtils.isEmpty is already true for null, so both null and "" take this branch.
            TextUtils.isEmpty(status) || status == null -> {
                setContentView(R.layout.notif_mart_activity)
                val actionBar = supportActionBar
                actionBar!!.title = ""
                actionBar.setDisplayShowTitleEnabled(false)
                // In both the normal and the exception paths, a missing "order_uuid" leads to
                // reading the "extra" value instead.
                try {
                    orderUuid = intent.getStringExtra("order_uuid")
                    timber.log.Timber.d("orderUuid " + orderUuid)

                    // Falls back to the "extra" value when "order_uuid" is absent
                    if (orderUuid == null){
                        orderUuid=intent.extras!!.getString("extra")
                        timber.log.Timber.d("orderUuid " + orderUuid)
                    }
                } catch (e: Exception) {
                    orderUuid=intent.extras!!.getString("extra")
                    timber.log.Timber.d("orderUuid " + orderUuid)
                }

                // getAuth() must return stored auth or the !! throws. The fetch runs only when
                // stickmart is set, and it needs its user and token to be non-null.
                if (AppPrefs.getAuth()!!.stickmart != null){
                    presenter
                        .fetchOrderList(AppPrefs.getAuth()!!.stickmart!!.user!!,AppPrefs.getAuth()!!.stickmart!!.token!!,orderUuid!!)
                }

                // orderUuid!! requires that one of the two extras supplied a uuid. The derived id
                // is what gets cancelled in the notification tray.
                val notifyId = MyFirebaseMessagingService.parseDigits(orderUuid!!)
                cancelNotification(this, notifyId)

                val orderActionBar = supportActionBar
                orderActionBar!!.title = getString(R.string.label_order)
                val ab = supportActionBar
                // A zero elevation removes the action bar's shadow on this layout.
                ab!!.elevation = 0f
                btnOk.setOnClickListener { finishScreen() }
            }
            else -> when (status) {
                "ovo_timeout", "cash_timeout" -> {
                    setContentView(R.layout.activity_checkout_ovo_negative)
                    val actionBar = supportActionBar
                    actionBar!!.setDisplayShowTitleEnabled(false)
                    actionBar.title = getString(R.string.checkout_title)
                    val mToolbarLogo = toolbar_logo
                    mToolbarLogo.visibility = View.VISIBLE
                    val imgCancel = negative_image_cancel
                    imgCancel.visibility = View.GONE
                    val imgTimeout = negative_image_timeout
                    imgTimeout.visibility = View.VISIBLE
                    val title = negative_title
                    title.text = getString(R.string.transaction_order_timeout)
                    val desc = negative_desc
                    desc.text = getString(R.string.transaction_order_timeout_desc)
                    val button = negative_button
                    button.visibility = View.VISIBLE
                    button.setOnClickListener { finish() }
                }
                "timeout" -> {
                    setContentView(R.layout.activity_checkout_ovo_negative)
                    val actionBar = supportActionBar
                    actionBar!!.setDisplayShowTitleEnabled(false)
                    actionBar.title = getString(R.string.checkout_title)
                    val mToolbarLogo = toolbar_logo
                    mToolbarLogo.visibility = View.VISIBLE
                    val imgCancel = negative_image_cancel
                    imgCancel.visibility = View.GONE
                    val imgTimeout = negative_image_timeout
                    imgTimeout.visibility = View.VISIBLE
                    val title = negative_title
                    title.text = getString(R.string.transaction_ovo_timeout)
                    val desc = negative_desc
                    desc.text = getString(R.string.transaction_ovo_timeout_desc)
                    val button = negative_button
                    button.visibility = View.VISIBLE
                    button.setOnClickListener { finish() }
                }
                "cancel" -> {
                    setContentView(R.layout.activity_checkout_ovo_negative)
                    val _actionBar = supportActionBar
                    _actionBar!!.setDisplayShowTitleEnabled(false)
                    _actionBar.title = getString(R.string.checkout_title)
                    val mToolbarLogo = toolbar_logo
                    mToolbarLogo.visibility = View.VISIBLE
                    val imgCancel = negative_image_cancel
                    imgCancel.visibility = View.VISIBLE
                    val imgTimeout = negative_image_timeout
                    imgTimeout.visibility = View.GONE
                    val title = negative_title
                    title.text = getString(R.string.transaction_ovo_canceled)
                    val desc = negative_desc
                    desc.text = getString(R.string.transaction_ovo_canceled_desc)
                    val button = negative_button
                    button.visibility = View.VISIBLE
                    button.setOnClickListener { finish() }
                }
                else -> finish()
            }
        }
    }


    /**
     * finishAffinity clears this task's activities before the login screen starts, and "logout" =
     * true marks the reason for opening it.
     */
    override fun onLogout() {
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        this.finishAffinity()
        startActivity(intent)
    }

    /**
     * Back always closes just this activity, whichever layout is showing.
     */
    override fun onBackPressed() {
        finish()
    }


    override fun onPointerCaptureChanged(hasCapture: Boolean) {

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var extra:String? = null

        // A non-null "extra" in the restored state takes precedence over the intent. It is read
        // with getSerializable and turned into a string with toString().
        extra = if (savedInstanceState != null && savedInstanceState.getSerializable("extra") != null){
            savedInstanceState.getSerializable("extra").toString()
        }else{
            intent.extras?.getString("extra")
        }

        AppLogger.instance.log("NotifMart","extra: $extra")
        // showStatus sets the content view, so no view lookups are valid before this call.
        showStatus(extra)

        // The try keeps onCreate from failing when the active layout has no btnOk, as on the
        // negative-result screens or after finish() for an unknown status.
        try {
            btnOk.setOnClickListener { finishScreen() }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
