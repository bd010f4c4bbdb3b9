/*
 * Filters the month periods of a MonthPeriodAdapter by name and has the adapter show the matches.
 * Matching runs in performFiltering, and publishResults swaps the displayed list and refreshes the
 * views.
 */
package com.norlanex.core.register

import android.widget.Filter
import com.norlanex.model.MonthPeriodMdl

class MonthPeriodFilter(private val adapter: MonthPeriodAdapter) : Filter() {

    override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
        val query = charSequence.toString()
        val filtered: MutableList<MonthPeriodMdl> = if (query.isEmpty()) adapter.getItems() else {
            val filteredItems = ArrayList<MonthPeriodMdl>()
            adapter.getItems().forEach {
                // The match is a case-insensitive substring test, so "ju" keeps both "June" and
                // "July"; an item with a null name throws.
                if (it.name!!.toLowerCase().contains(query.toLowerCase())) filteredItems.add(it)
            }
            filteredItems
        }
        val results = Filter.FilterResults()
        // The matches are copied into a new list, so the adapter's full item list is never
        // published as the displayed list.
        results.values = ArrayList(filtered)
        return results
    }

    override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
        adapter.setDisplayedItems(filterResults.values as ArrayList<MonthPeriodMdl>)
        adapter.notifyDataSetChanged()
    }

}
