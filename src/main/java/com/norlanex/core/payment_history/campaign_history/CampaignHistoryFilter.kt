/*
 * Filters the adapter's original campaign list by search text, matching campaign names without
 * regard to case, and hands the result back to the adapter to display.
 */
package com.norlanex.core.payment_history.campaign_history

import android.widget.Filter
import com.norlanex.model.payment.CampaignHistoryMdl

class CampaignHistoryFilter(private val adapter: CampaignHistoryAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val charString = constraint?.toString() ?: ""
        val filteredList: MutableList<CampaignHistoryMdl>?

        if (charString.isEmpty()) {
            filteredList = adapter.getOriginalData()
        } else {
            filteredList = ArrayList<CampaignHistoryMdl>()
            for (campaignData in adapter.getOriginalData()) {
                // Substring match ignoring case, so "sale" keeps a campaign named "Summer SALE".
                if (campaignData.campaign.name.toString().contains(charString, true))
                    filteredList.add(campaignData)
            }
        }

        // performFiltering runs on a background thread, so the filtered data is only set in
        // publishResults on the main thread.
        val filterResults = FilterResults()
        filterResults.values = filteredList
        return filterResults
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.setFilteredData(results?.values as ArrayList<CampaignHistoryMdl>)
        adapter.notifyDataSetChanged()
    }
}
