/*
 * Filters the master data items of a MasterDataAdapter by name, ignoring case, for list search.
 * Unlike the other filters here, it writes the matches into the adapter during performFiltering
 * and then publishes the adapter's displayed list. publishResults sets that list again and
 * refreshes the views.
 */
package com.norlanex.core.register

import android.widget.Filter
import com.norlanex.model.master_data.MasterDataMdl

class MasterDataListFilter(private val adapter: MasterDataAdapter): Filter() {

    override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
        val query = charSequence.toString()
        // An empty query keeps every item. Otherwise an item stays when its name contains the
        // query, so "ban" keeps "Urban", and a null name throws.
        val filtered: MutableList<MasterDataMdl> = if (query.isEmpty()) {
            adapter.getItems()
        } else {
            val filteredItems = ArrayList<MasterDataMdl>()
            adapter.getItems().forEach { if (it.name!!.toLowerCase().contains(query.toLowerCase())) filteredItems.add(it)}
            filteredItems
        }
        adapter.setDisplayedItems(filtered)
        val results = Filter.FilterResults()
        // The published value is whatever list the adapter reports as displayed after the call
        // above.
        results.values = adapter.getDisplayedItems()
        return results
    }

    override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
        adapter.setDisplayedItems(filterResults.values as ArrayList<MasterDataMdl>)
        adapter.notifyDataSetChanged()
    }
}
