/*
 * Binds a fixed list of summary items to rows of item_mart_summary, showing each product name and
 * its sales formatted by TextUtils2.formatCurrency.
 */
package com.norlanex.core.mart_summary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanex.R
import com.norlanex.format.TextUtils2
import com.norlanex.model.HistoryItemSummaryDetailMdl

class SalesSummaryAdapter (private val context: Context, private val items: List<HistoryItemSummaryDetailMdl>
) : RecyclerView.Adapter<SoldItemViewHolder>() {
    override fun onBindViewHolder(holder: SoldItemViewHolder, position: Int) {
        val item = items[position]
        // Lowercases the whole name before capitalizing its first letter, so "FRESH MILK" shows as
        // Fresh milk.
        holder.titleView.text = item.productName.toLowerCase().capitalize()
        holder.totalView.text = TextUtils2.formatCurrency(item.sales)
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): SoldItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        val mView = LayoutInflater.from(context).inflate(
                R.layout.item_mart_summary,
                parent,
                false
        )
        return SoldItemViewHolder(mView)
    }

    override fun getItemCount(): Int = items.size
}
