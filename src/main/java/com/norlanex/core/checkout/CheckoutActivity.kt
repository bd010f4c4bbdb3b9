/*
 * Shows a checkout page in a WebView with JavaScript enabled. launch() cuts the given URL at the
 * first "SE237" and passes the result as the "order_url" extra. onCreate reads that extra back,
 * and onStart loads it into the WebView.
 */
package com.norlanex.core.checkout

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norlanex.R
import com.norlanex.ResourceIds
import com.norlanex.base.BaseActivity

class CheckoutActivity : BaseActivity() {

    companion object {
        fun launch(mContext: Context, orderUrl: String) {
            val intent = Intent(mContext, CheckoutActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            intent.putExtra("order_url", firstSegment(orderUrl))
            mContext.startActivity(intent)
        }

        /**
         * Returns the text before the first "SE237", or s unchanged when it does not contain it;
         * for example "pay/7SE237xyz" gives "pay/7".
         */
        private fun firstSegment(s: String): String {
            return if (s.contains("SE237")) {
                val segments = s.split(Regex("SE237"))
                segments.dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            } else {
                s
            }
        }
    }

    private var orderUrl: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout_webview)

        // Expects the extras that launch() puts in the intent; if "order_url" is absent, orderUrl
        // stays null.
        orderUrl = intent.extras!!.getString("order_url")
        val wvCheckout = findViewById<WebView>(ResourceIds.checkoutWebview)
        val webSettings = wvCheckout.settings
        webSettings.javaScriptEnabled = true

        // Needs a theme that supplies an action bar, otherwise this throws.
        supportActionBar!!.setTitle("Order")
    }

    override fun onStart() {
        super.onStart()

        // The page is loaded only on the first start, so coming back to the screen keeps it. A
        // null orderUrl is loaded as the text "null".
        findViewById<WebView>(ResourceIds.checkoutWebview).webViewClient = WebViewClient()
        if (findViewById<WebView>(ResourceIds.checkoutWebview).url == null)
            findViewById<WebView>(ResourceIds.checkoutWebview).loadUrl(orderUrl.toString())
    }
}
