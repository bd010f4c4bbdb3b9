/*
 * Shows one order fetched by its uuid and lets the user approve it with a swipe, or reject it
 * through the back key or the decline menu. Each choice sends submitRestock with a status and the
 * stored stickmart user and token. The presenter answers through the view methods: showMart fills
 * the screen, showOrderList toasts the result and closes the screen, and showError, the progress
 * methods and onLogout handle the other outcomes. orderUuid is read in onCreate and must be set
 * before any submit, because the handlers unwrap it with !!.
 */
package com.norlanex.core.checkout_tab

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ebanx.swipebtn.SwipeButton
import com.ebanx.swipebtn.OnStateChangeListener
import com.norlanex.R
import com.norlanex.ResourceIds
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.BaseMartMdl
import com.norlanex.model.OrderListMartMdl
import com.norlanex.model.PayloadRequestBaseMdl
import com.norlanex.model.RestockRequestMdl
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.services.MyFirebaseMessagingService
import com.norlanex.utils.DateUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CheckoutTabTabActivity : BaseActivity(), CheckoutTabView {

    companion object {
        /**
         * NEW_TASK lets this start from a context that is not an activity; the uuid travels as
         * "order_uuid".
         */
        fun launch(mContext: Context, orderUuid: String) {
            val intent = Intent(mContext, CheckoutTabTabActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            intent.putExtra("order_uuid", orderUuid)

            mContext.startActivity(intent)
        }

        /**
         * onCreate calls this with an id derived from the order uuid by parseDigits, so the
         * order's notification is removed when the screen opens.
         */
        fun cancelNotification(ctx: Context, notifyId: Int) {
            val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notifyId)
        }
    }

    /**
     * Koin injects the presenter lazily, passing this activity as its view parameter.
     */
    private val viewModel by inject<CheckoutTabPresenter> { parametersOf(this) }
    private var adapter: CheckoutTabAdapter? = null
    private var orderUuid: String? = null

    /**
     * finishAffinity clears this task's activities before the login screen opens with "logout" set
     * to true.
     */
    override fun onLogout() {
        val mainActivityIntent = Intent(this@CheckoutTabTabActivity, SocialLoginActivity::class.java)
        mainActivityIntent.putExtra("logout", true)
        finishAffinity()
        startActivity(mainActivityIntent)
    }

    override fun showProgress() {
        findViewById<LinearLayout>(ResourceIds.mProgressBar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<LinearLayout>(ResourceIds.mProgressBar).visibility = View.GONE
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("SetTextI18n")
    override fun showMart(data: BaseMartMdl<OrderListMartMdl>) {
        val order = data.data!!
        val grandPayment = order.paymentMethod
        findViewById<TextView>(ResourceIds.tv_order_uuid).text = order.purchaseId
        findViewById<TextView>(ResourceIds.tv_order_date).text = DateUtils.formatDate(order.createdAt, "MMM dd, yyyy")
        findViewById<TextView>(ResourceIds.tv_order_payment).text = grandPayment
        findViewById<TextView>(ResourceIds.tv_order_total).text = if (grandPayment == "cash") {
            order.grandTotalPriceCurrency.toString() + ""
        } else {
            order.grandTotalPricePoint.toString() + ""
        }

        findViewById<RecyclerView>(ResourceIds.lvCheckoutItem).layoutManager = LinearLayoutManager(this)
        // The adapter also gets the payment method along with the order's items.
        adapter = CheckoutTabAdapter(this, order.items.data, grandPayment)
        findViewById<RecyclerView>(ResourceIds.lvCheckoutItem).adapter = adapter
        findViewById<RecyclerView>(ResourceIds.lvCheckoutItem).setHasFixedSize(true)

        hideLoading()
    }

    /**
     * Called after a submit succeeds: the server message is toasted and the screen closes.
     */
    override fun showOrderList(data: BaseMdlAuthV2<OrderListMartMdl>) {
        Toast.makeText(this, data.message, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * super is not called, so the back key only opens this confirmation. The screen closes later
     * through showOrderList once the rejection succeeds.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.checkout_confirmation))
        builder.setMessage(getString(R.string.checkout_confirmation_desc))
        builder.setPositiveButton("OK", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // Credentials are read when OK is clicked; with no stickmart, an error is shown
                // instead of a submit.
                val stickmart = AppPrefs.auth?.stickmart
                if (stickmart == null) {
                    showError("Unable to submit this order")
                    return
                }
                viewModel.submitRestock(
                    stickmart.user!!,
                    stickmart.token!!, orderUuid!!.toString(),
                    PayloadRequestBaseMdl(RestockRequestMdl("rejected"))
                )
            }
        })
        builder.setNegativeButton(getString(R.string.checkout_confirmation_cancel), BackPressDismissListener)

        // With cancelable false, the dialog closes only through its buttons.
        builder.setCancelable(false)

        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout_tab)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setTitle("")

        // Request bodies built from the refresh token; their results are not used
        val refreshToken = AppPrefs.auth!!.refreshToken!!.toRequestBody("text/plain".toMediaTypeOrNull())
        val actionType = AppPrefs.auth!!.refreshToken!!.toRequestBody("text/plain".toMediaTypeOrNull())

        val swipeAccept = findViewById<SwipeButton>(ResourceIds.swipe_accept)
        swipeAccept.setOnStateChangeListener(object : OnStateChangeListener {
            // Only a change to the active state submits "approved".
            override fun onStateChange(active: Boolean) {
                if (!active) return
                val stickmart = AppPrefs.auth?.stickmart
                if (stickmart == null) {
                    showError("Unable to submit this order")
                    return
                }
                viewModel.submitRestock(
                    stickmart.user!!,
                    stickmart.token!!, orderUuid!!.toString(),
                    PayloadRequestBaseMdl(RestockRequestMdl("approved"))
                )
            }
        })

        // The uuid comes from "order_uuid", set by launch(), or else from the "extra" key. An
        // exception during the first read also falls back to "extra".
        try {
            orderUuid = this.intent.getStringExtra("order_uuid")

            timber.log.Timber.d("orderUuid $orderUuid")
            if (orderUuid == null) {
                orderUuid = this.intent.extras!!.getString("extra")
                timber.log.Timber.d("orderUuid $orderUuid")

            }
        } catch (e: Exception) {
            orderUuid = this.intent.extras!!.getString("extra")
            timber.log.Timber.d("orderUuid $orderUuid")


        }

        // The order is fetched only when stickmart credentials exist; AppPrefs.auth itself must be
        // non-null, as the !! calls above also require.
        if (AppPrefs.auth!!.stickmart != null) {
            viewModel.fetchOrderList(
                AppPrefs.auth?.stickmart?.user!!,
                AppPrefs.auth?.stickmart?.token!!,
                orderUuid!!
            )
        }

        // Throws when neither extra supplied a uuid, because of orderUuid!!.
        cancelNotification(this, MyFirebaseMessagingService.parseDigits(orderUuid!!))

        supportActionBar!!.setTitle("Order")
        supportActionBar!!.setElevation(0F)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_decline, menu)
        return true
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {

    }

    /**
     * Decline opens the same "rejected" confirmation as the back key, except that its cancel
     * button uses OptionsDismissListener.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.action_decline -> {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.checkout_confirmation))
                builder.setMessage(getString(R.string.checkout_confirmation_desc))
                builder.setPositiveButton("OK", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        val stickmart = AppPrefs.auth?.stickmart
                        if (stickmart == null) {
                            showError("Unable to submit this order")
                            return
                        }
                        viewModel.submitRestock(
                            stickmart.user!!,
                            stickmart.token!!, orderUuid!!.toString(),
                            PayloadRequestBaseMdl(RestockRequestMdl("rejected"))
                        )
                    }
                })
                builder.setNegativeButton(getString(R.string.checkout_confirmation_cancel), OptionsDismissListener)

                builder.setCancelable(false)

                builder.show()
            }
        }
        // The dialog is already showing here; the superclass still decides the return value.
        return super.onOptionsItemSelected(item)
    }
}
