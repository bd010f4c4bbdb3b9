/*
 * Handles a tap on a history row. It moves the adapter's selection to the tapped row and, when the
 * entry has a payment method, opens DetailActivityV2 for that entry's order_uuid under request
 * code 2.
 */
package com.norlanex.core.mart_history.list

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norlanex.core.mart_history.detail.DetailActivityV2

internal class HistoryItemClickListener(private val holder: HistoryAdapter.HistoryItemViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        // Both the old and the new position are redrawn, so the previous row loses the selection
        // and the tapped row gains it.
        holder.adapter.notifyItemChanged(holder.adapter.selectedPosition)
        holder.adapter.selectedPosition = holder.layoutPosition
        holder.adapter.notifyItemChanged(holder.adapter.selectedPosition)
        val modelData = holder.adapter.historyList[holder.adapter.selectedPosition]
        // Entries without a payment method only change the selection and open nothing.
        if (modelData.payment_method != null){
            val intent = Intent(holder.adapter.context, DetailActivityV2::class.java)
            intent.putExtra("extra", modelData.order_uuid)
            // request code 2: opening the order detail screen
            (holder.adapter.context!! as Activity).startActivityForResult(intent, 2)
        }
    }
}
