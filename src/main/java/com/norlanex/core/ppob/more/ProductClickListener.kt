/*
 * Handles a tap on a product group row. When the stored ppob product preference equals "TvKabel",
 * it opens TvKabelActivity with the group name and position, then closes the current screen. Any
 * other preference does nothing.
 */
package com.norlanex.core.ppob.more

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norlanex.core.ppob.tv_kabel.TvKabelActivity
import com.norlanex.prefs.AppPrefs

class ProductClickListener(
    private val adapter: ProductGroupAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppPrefs.ppobProduct == "TvKabel") {
            val intent = Intent(adapter.context, TvKabelActivity::class.java)
            intent.putExtra("product", adapter.groups[position].productGroup)
            // The position is sent as a String.
            intent.putExtra("productPosition", position.toString())
            adapter.context.startActivity(intent)
            // This cast requires the adapter's context to be an Activity.
            val context = adapter.context as Activity
            context.finish()
        }
    }
}
