/*
 * An activity launched from a notification that shows either one order's items or a payment-status
 * message, always inside a dialog that can't be cancelled. onCreate reads a status string from the
 * saved state or the intent. An empty status loads the order named in the intent through the
 * injected presenter, which reports back through the CheckoutTabView callbacks in this class. A
 * known status fills a shared negative-result layout with a title, text and image, and an unknown
 * one finishes at once. showLayoutDialog must run first, since every view lookup goes through the
 * dialog it creates.
 */
package com.norlanex.core.notif_mart

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanex.R
import com.norlanex.core.checkout_tab.CheckoutTabPresenter
import com.norlanex.core.checkout_tab.CheckoutTabView
import com.norlanex.core.login.LoginActivityV2
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.format.formatCurrency
import com.norlanex.model.BaseMartMdl
import com.norlanex.model.DataOrderListMartMdl
import com.norlanex.model.OrderListMartMdl
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.services.MyFirebaseMessagingService
import com.norlanex.utils.AppLogger
import com.norlanex.utils.UiUtils
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NotifMartPopupActivity: Activity(), CheckoutTabView {
    companion object Launcher {
        private val logTag: String = NotifMartPopupActivity::class.java.simpleName

        /**
         * NotificationManager.cancel only removes a notification posted under this same id;
         * handleOrderStatus derives that id from the digits of the order uuid.
         */
        fun cancelNotification(ctx: Context, notifyId: Int) {
            val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(notifyId)
        }

        fun openActivity(mContext: Context, orderUuid: String, extra: String?) {
            val resultIntent = Intent(mContext, NotifMartPopupActivity::class.java)
            // Together with FLAG_ACTIVITY_NEW_TASK this clears any existing task and starts the
            // popup as the root of a fresh one, and NEW_TASK also lets a non-activity context
            // start it.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            resultIntent.putExtra("order_uuid", orderUuid)
            // With no extra, readExtra later returns null and the popup takes the order-loading
            // branch.
            extra?.let {
                resultIntent.putExtra("extra", it)
            }
            mContext.startActivity(resultIntent)
        }
    }

    /**
     * Replaced on each showLayoutDialog call, and every findViewById in this class reads from
     * whichever dialog is current.
     */
    private var dialog: Dialog? = null
    /**
     * This is null when the shown layout has no R.id.progressBar, and then showProgress and
     * hideProgress do nothing.
     */
    private var progressBar: ProgressBar? = null
    /**
     * Koin creates this lazily on first access, passing this activity as its view, so callbacks
     * come back to the overrides below.
     */
    private val presenter: CheckoutTabPresenter by inject { parametersOf(this) }
    private var orderUuid: String? = null

    /**
     * Builds a fresh dialog that ignores outside touches and cancel requests, so it only closes
     * through dismissAndFinish or the activity finishing.
     */
    private fun showLayoutDialog(layoutResourceID: Int) {
        dialog = Dialog(this@NotifMartPopupActivity, R.style.AlertDialogNoTitle)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(layoutResourceID)
        progressBar = dialog?.findViewById(R.id.progressBar)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.show()

        // Only layouts with an R.id.btnOk get this close handler; the negative layout wires its
        // own button in showNegativeDialog.
        val btnOk = dialog?.findViewById<View>(R.id.btnOk) as Button?
        btnOk?.setOnClickListener {
            dismissAndFinish()
        }
        // After show(), the window is stretched to full width with content height.
        val window = dialog?.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Fills a dialog already created by showLayoutDialog; if that layout lacks any of these ids,
     * the lookup returns null and that part is silently skipped.
     */
    private fun showNegativeDialog(title: String?, text: String?, imageResourceID: Int) {
        val negativeimg = dialog?.findViewById<View>(R.id.negative_image) as ImageView?
        val negativetitle = dialog?.findViewById<View>(R.id.negative_title) as TextView?
        val negativeText = dialog?.findViewById<View>(R.id.negative_desc) as TextView?
        val btnOk = dialog?.findViewById<View>(R.id.negative_button) as Button?

        negativeimg?.visibility = View.VISIBLE
        negativeimg?.setImageResource(imageResourceID)
        negativetitle?.text = title
        negativetitle?.setTextColor(ContextCompat.getColor(this@NotifMartPopupActivity, R.color.colorDarkRed))
        negativeText?.text = text
        btnOk?.visibility = View.VISIBLE
        btnOk?.setOnClickListener {
            dismissAndFinish()
        }
    }

    /**
     * The saved state is checked first, and its value is read as Serializable and turned into a
     * string.
     */
    private fun readExtra(savedInstanceState: Bundle?): String? {
        var extra: String? = null
        if (savedInstanceState != null) {
            val getData = savedInstanceState.getSerializable("extra")
            if (getData != null)
                extra = getData.toString()

        }


        // The intent's "extra" is used when there is no saved state or it holds no "extra".
        if (extra == null) {
            val bundle = intent.extras
            if (bundle != null) {
                extra = bundle.getString("extra")
            }
        }
        return extra
    }

    // Without a status extra the order from the notification is loaded; otherwise the matching status dialog is shown.
    private fun handleOrderStatus(extra: String?) {
        // isEmpty is true for both null and "", so either one loads the order.
        if (TextUtils.isEmpty(extra)) {
            showLayoutDialog(R.layout.dialog_notif_mart)
            try{
                // The uuid comes from "order_uuid" first, and the "extra" key is only a fallback
                // when that is missing or reading it throws.
                orderUuid = intent.getStringExtra("order_uuid")
                timber.log.Timber.d("orderUuid $orderUuid")
                if(orderUuid == null) {
                    orderUuid =  intent.extras!!.getString("extra")
                    timber.log.Timber.d("orderUuid $orderUuid")
                }
            }catch (e: Exception) {
                orderUuid =  intent.extras!!.getString("extra")
                timber.log.Timber.d("orderUuid $orderUuid")
            }

            // The fetch only runs when the stored auth has a stickmart section, using its user and
            // token; the result arrives in showMart or showError.
            if(AppPrefs.getAuth()!!.stickmart != null) {
                val auth = AppPrefs.getAuth()
                presenter.fetchOrderList(auth!!.stickmart!!.user!!, auth.stickmart!!.token!!, orderUuid!!)
            }

            // The notification is cleared whether or not the fetch ran.
            cancelNotification(this@NotifMartPopupActivity, MyFirebaseMessagingService.parseDigits(orderUuid!!))
        }else {
            // "cash_timeout" and "ovo_timeout" share the order-timeout texts, "timeout" uses the
            // OVO timeout texts, and "cancel" uses the canceled texts with ic_canceled.
            when (extra) {
                "cancel" -> {
                    showLayoutDialog(R.layout.dialog_checkout_ovo_negative)
                    showNegativeDialog(
                        getString(R.string.transaction_ovo_canceled),
                        getString(R.string.transaction_ovo_canceled_desc),
                        R.drawable.ic_canceled
                    )
                }
                "timeout" -> {
                    showLayoutDialog(R.layout.dialog_checkout_ovo_negative)
                    showNegativeDialog(
                        getString(R.string.transaction_ovo_timeout),
                        getString(R.string.transaction_ovo_timeout_desc),
                        R.drawable.ic_notrx
                    )
                }
                "cash_timeout", "ovo_timeout" -> {
                    showLayoutDialog(R.layout.dialog_checkout_ovo_negative)
                    showNegativeDialog(
                        getString(R.string.transaction_order_timeout),
                        getString(R.string.transaction_order_timeout_desc),
                        R.drawable.ic_notrx
                    )
                }
                else -> {
                    // An unknown status closes the popup without showing anything.
                    finish()
                }
            }
        }
    }




    /**
     * The dialog is dismissed before finish. If dismiss throws, finish is skipped and only a log
     * entry is written.
     */
    private fun dismissAndFinish() {
        try {
            dialog?.dismiss()
            finish()
        } catch (e: Exception) {
            AppLogger.instance.log("Exeption", e.message.toString())
        }

    }

    /**
     * Needs non-null response.data and items.data; a null in either throws here.
     */
    private fun bindOrder(response: BaseMartMdl<OrderListMartMdl>) {
        val data = response.data!!
        val paymentMethod = data.paymentMethod
        val dataOrderList: List<DataOrderListMartMdl> = data.items.data!!
        val adapter =
            MartOrderAdapter(
                this,
                dataOrderList,
                paymentMethod
            )

        val rvCheckoutItem = dialog?.findViewById<View>(R.id.rvCheckoutItem) as RecyclerView?
        val tvDeliveryPrice = dialog?.findViewById<View>(R.id.tvPrice) as TextView?
        val tvPaymentMethod = dialog?.findViewById<View>(R.id.tv_order_request) as TextView?
        val tvTotal = dialog?.findViewById<View>(R.id.tvTotal) as TextView?
        val lyTotal = dialog?.findViewById<View>(R.id.lyTotal) as LinearLayout?

        tvPaymentMethod?.visibility = View.VISIBLE

        rvCheckoutItem?.layoutManager = LinearLayoutManager(this)
        rvCheckoutItem?.adapter = adapter
        // The RecyclerView's own size doesn't depend on its item count, so adapter changes don't
        // trigger a relayout of it.
        rvCheckoutItem?.setHasFixedSize(true)


        // For "ovo", the delivery price and total rows are hidden and a green OVO label is shown.
        // Any other method, for example "cash", shows both rows, with the total taken from
        // grandTotalPriceCurrency through formatCurrency.
        if(response.data!!.paymentMethod == "ovo") {
            tvDeliveryPrice?.visibility = View.GONE
            lyTotal?.visibility = View.GONE
            tvPaymentMethod?.text = getString(R.string.txt_payment_ovo)
            tvPaymentMethod?.setTextColor(ContextCompat.getColor(this@NotifMartPopupActivity, R.color.colorGreen))
        } else {
            tvDeliveryPrice?.visibility = View.VISIBLE
            lyTotal?.visibility = View.VISIBLE
            tvTotal?.text = response.data!!.grandTotalPriceCurrency.formatCurrency()
            tvPaymentMethod?.text = getString(R.string.txt_payment_cash)
        }
    }

    /**
     * The dialog stays open after an error, so the user closes it with the button.
     */
    override fun showError(message: String) {
        UiUtils.showMessage(this, message)
    }

    @SuppressLint("SetTextI18n")
    override fun showMart(data: BaseMartMdl<OrderListMartMdl>) {
        // The whole response is logged as JSON before it is bound.
        AppLogger.instance.log(logTag, "onCheckoutSuccess: ${Gson().toJson(data)}")
        bindOrder(data)
    }

    override fun showOrderList(data: BaseMdlAuthV2<OrderListMartMdl>) {
        // A null message is shown as an empty string, and then the popup closes.
        UiUtils.showMessage(this, data.message ?: "")
        dismissAndFinish()
    }

    /**
     * finishAffinity closes this task's activities before login opens with the logout flag set.
     */
    override fun onLogout() {
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        finishAffinity()
        startActivity(intent)
    }

    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Back finishes the activity directly, without calling dismissAndFinish.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * No content view is set, so the dialog is the only UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extra = readExtra(savedInstanceState)
        handleOrderStatus(extra )
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

    override fun onStart() {
        super.onStart()
    }
    override fun onResume() {
        super.onResume()
    }

    /**
     * Nothing is added to the bundle beyond what the framework saves, so this class never writes
     * the "extra" that readExtra looks for.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
