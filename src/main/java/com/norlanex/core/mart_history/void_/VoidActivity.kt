/*
 * Screen for voiding one order. start opens it for a result, with the order uuid in the "uuid"
 * extra, and onCreate reads that extra back. btnProcess checks that a remark was entered, wraps
 * the uuid and remark in a payload, and passes it to the injected presenter with the stored bearer
 * token and user. onVoidResult stores the returned purchase id, puts it in the "result" extra and
 * closes the screen. Errors are logged and toasted.
 */
package com.norlanex.core.mart_history.void_

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.norlanex.R
import com.norlanex.ResourceIds
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.Mart
import com.norlanex.utils.AppLogger
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class VoidActivity : BaseActivity(), VoidHistoryView {

    companion object {
        /**
         * 14 is used both as the request code here and as the result code in onVoidResult.
         * Callers match on 14.
         */
        fun start(context: Activity, orderUuid: String) {
            val intent = Intent(context, VoidActivity::class.java)
            intent.putExtra("uuid", orderUuid)
            context.startActivityForResult(intent, 14)
        }
    }

    private val tag = VoidActivity::class.java.simpleName
    private var orderUuid: String? = null

    /**
     * Koin builds the presenter lazily on first use and passes this activity as its parameter.
     */
    private val presenter by inject<VoidHistoryPresenter> { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mart_void)

        findViewById<ImageView>(ResourceIds.toolbar_logo)?.visibility = View.GONE
        supportActionBar!!.title = getString(R.string.label_void)

        orderUuid = intent.getStringExtra("uuid")
    }

    override fun showError(message: String) {
        AppLogger.instance.log(tag, "error: $message")
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun onVoidResult(base: Mart.ModelBase<Mart.ModelData>?) {
        // base, its data and purchase_id must all be non-null; otherwise the !! throws before any
        // result is set.
        AppPrefs.saveVoidPurchase(base?.data?.purchase_id!!)
        val intent = Intent()
        intent.putExtra("result", base.data.purchase_id)
        setResult(14, intent)
        onBackPressed()
    }

    override fun navigateToLogin() {
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        // finishAffinity clears this task's activities before the login screen starts, so back
        // does not return here.
        finishAffinity()
        startActivity(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun btnProcess(view: View) {
        val remark = findViewById<EditText>(ResourceIds.void_input).text.toString().trim()
        // A blank or whitespace-only remark marks the field with an error and sends nothing.
        if(TextUtils.isEmpty(remark)) {
            findViewById<EditText>(ResourceIds.void_input).error = getString(R.string.label_fill)
            return
        }

        // Needs saved auth with a stickmart user; the !! operators throw if either is missing.
        val auth = AppPrefs.auth!!
        val stickmart = auth.stickmart

        val d = Mart.ModelPayload(
                Mart.ModelVoid(
                        orderUuid,
                        remark
                )
        )

        presenter.voidMart("Bearer ${stickmart?.token}", stickmart?.user!!, d)
    }
}
