/*
 * Shows one mart order. It is opened with the order uuid as "extra", loads the order through the
 * presenter with the stickmart token and user from the saved auth, fills the header fields and
 * item list, and only then reveals the void button. A 14/14 activity result reloads the order.
 * When the session is revoked, the presenter calls navigateToLogin, which clears the task.
 */
package com.norlanex.core.mart_history.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.mart_history.void_.VoidActivity
import com.norlanex.core.notif_mart.MartOrderAdapter
import com.norlanex.format.TextUtils2
import com.norlanex.model.Mart
import com.norlanex.model.OrderListMartItemsMdl
import com.norlanex.prefs.AppPrefs
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * One mart order from the history, with its items; the void button opens VoidActivity for it.
 */
class DetailActivityV2 : BaseActivity(), DetailView {

    companion object {
        /**
         * The uuid is required: later reads use !! on it.
         */
        fun openDetail(context: Context, orderUuid: String) {
            val intent = Intent(context, DetailActivityV2::class.java)
            intent.putExtra("extra", orderUuid)
            context.startActivity(intent)
        }
    }

    /**
     * Resolved lazily by Koin with this activity as the presenter's view.
     */
    private val presenter by inject<DetailPresenter> { parametersOf(this) }
    private var orderUuid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mart_detail)
        supportActionBar?.title = getString(R.string.label_order)

        orderUuid = intent.getStringExtra("extra")
        // The result of the void screen arrives in onActivityResult.
        findViewById<Button>(R.id.btn_void).setOnClickListener { VoidActivity.start(this, orderUuid!!) }
        loadDetail()
    }

    private fun loadDetail() {
        // Requires a logged-in session that has stickmart data; otherwise this throws a
        // NullPointerException.
        val stickmart = AppPrefs.getAuth()!!.stickmart!!
        // Sends "Bearer <token>" as the auth header and the stickmart user as the second header.
        presenter.loadDetail("Bearer ${stickmart.token}", stickmart.user!!, orderUuid!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // VoidActivity answers 14 once the void request is accepted; the order is read again.
        if (requestCode == 14 && resultCode == 14) loadDetail()
    }

    override fun showDetail(result: Mart.ModelBase<Mart.ModelData>) {
        // Null data leaves the screen unchanged and the void button hidden.
        val order = result.data ?: return
        findViewById<TextView>(R.id.tv_order_uuid).text = order.purchase_id
        findViewById<TextView>(R.id.tv_order_date).text = order.created_at
        findViewById<TextView>(R.id.tv_order_payment).text = order.payment_method
        findViewById<TextView>(R.id.tv_order_status).text = order.status
        // Cash shows the currency total; any other method, null included, shows the point total as
        // a plain number, e.g. 1500 points shows "1500".
        findViewById<TextView>(R.id.tv_order_total).text = if (order.payment_method == "cash") {
            TextUtils2.formatCurrency(order.grand_total_price_currency ?: 0)
        } else {
            (order.grand_total_price_point ?: 0).toString()
        }

        // items arrives untyped; it has the shape of the checkout order's items.
        val items = Gson().fromJson(Gson().toJson(order.items), OrderListMartItemsMdl::class.java)?.data.orEmpty()
        val list = findViewById<RecyclerView>(R.id.lvCheckoutItem)
        list.layoutManager = LinearLayoutManager(this)
        // A null payment method reaches the adapter as an empty string.
        list.adapter = MartOrderAdapter(this, items, order.payment_method ?: "")
        // The void button becomes visible only after an order has been shown.
        findViewById<View>(R.id.btn_void).visibility = View.VISIBLE
    }

    override fun navigateToLogin() {
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        // The task is finished before login starts, so login becomes the only screen and gets the
        // "logout" flag.
        finishAffinity()
        startActivity(intent)
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    /**
     * The error is only shown; the screen stays and nothing is retried.
     */
    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
