/*
 * Filters the plain strings of a StringAdapter by case-insensitive substring and has the adapter
 * display the matches once filtering finishes.
 */
package com.norlanex.core.register

import android.widget.Filter

class StringFilter(private val adapter: StringAdapter) : Filter() {

    override fun performFiltering(sequence: CharSequence?): Filter.FilterResults {
        // A null sequence becomes the text "null", so only items that contain "null" would match.
        val query = sequence.toString()
        val filteredItems = if (query.isEmpty()) adapter.getItems() else adapter.getItems().filter {
            it.toLowerCase().contains(query.toLowerCase())
        }

        val results = Filter.FilterResults()
        results.values = ArrayList(filteredItems)
        return results

    }

    override fun publishResults(sequence: CharSequence?, results: Filter.FilterResults?) {
        // The cast expects the ArrayList that performFiltering built.
        adapter.setDisplayedItems(results?.values as ArrayList<String>)
        adapter.notifyDataSetChanged()
    }
}
