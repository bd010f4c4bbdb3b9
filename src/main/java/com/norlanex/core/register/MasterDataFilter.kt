/*
 * Filters the master data items of a MasterDataIconAdapter by name and hands the matches back to
 * the adapter to display. Android's Filter calls performFiltering off the main thread and then
 * publishResults on it, which replaces the displayed list and refreshes the views.
 */
package com.norlanex.core.register

import android.widget.Filter
import com.norlanex.model.master_data.MasterDataMdl

class MasterDataFilter(private val adapter: MasterDataIconAdapter) : Filter() {

    override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
        val query = charSequence.toString()
        val filtered: MutableList<MasterDataMdl> = if (query.isEmpty()) {
            adapter.getItems()
        } else {
            val filteredItems = ArrayList<MasterDataMdl>()
            adapter.getItems().forEach {
                // The match ignores case and finds the query anywhere in the name, so "ban"
                // matches "Urban"; an item with a null name throws here.
                if (it.name!!.toLowerCase().contains(query.toLowerCase())) filteredItems.add(it)
            }
            filteredItems
        }

        val results = Filter.FilterResults()
        // A new list is published even for an empty query, so the adapter never gets its own item
        // list back as the displayed list.
        results.values = ArrayList(filtered)
        return results
    }

    override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
        adapter.setDisplayedItems(filterResults.values as ArrayList<MasterDataMdl>)
        adapter.notifyDataSetChanged()
    }

}
