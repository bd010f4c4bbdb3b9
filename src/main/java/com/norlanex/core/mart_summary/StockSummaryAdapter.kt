/*
 * Shows a fixed list of summary items as rows naming each product with its current stock against
 * its stock, reusing the item_mart_summary row layout.
 */
package com.norlanex.core.mart_summary

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanex.R
import com.norlanex.model.HistoryItemSummaryDetailMdl

class StockSummaryAdapter (
        private val context: Context,
        private val items: List<HistoryItemSummaryDetailMdl>
) : RecyclerView.Adapter<SummaryViewHolder>() {
    override fun getItemCount(): Int = items.size

    /**
     * Lint is silenced because the stock text is built by concatenation rather than from a string
     * resource.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.productName.toLowerCase().capitalize()
        // currentStock 3 and stock 10 show as (3/10).
        holder.totalView.text = "(" + item.currentStock + "/" + item.stock + ")"
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): SummaryViewHolder {
        val mView = LayoutInflater.from(context).inflate(
                R.layout.item_mart_summary,
                parent,
                false
        )
        return SummaryViewHolder(mView)
    }
}
