/*
 * Shows the notification list in a RecyclerView, binding each row to its item and forwarding taps
 * to the given callback, and attaches a paging scroll listener to the list it is built for.
 */
package com.norlanex.core.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanex.R
import com.norlanex.binding.NotificationItemBinding
import com.norlanex.model.NotificationDetailMdl

class NotificationAdapter(recyclerView: RecyclerView, private val items: MutableList<NotificationDetailMdl>, private val onItemClick: (NotificationDetailMdl) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var viewType: Int = 0
    private val loadingViewType = 1
    var firstVisiblePosition = 0
    var lastVisiblePosition = 0

    init {
        // The RecyclerView must already have a LinearLayoutManager, or this cast throws; each new
        // adapter adds another listener to the same RecyclerView.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val scrollListener = PagingScrollListener(this, layoutManager)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun getItemCount() = items.size

    /**
     * Returns the single adapter-wide viewType for every position, so all rows share one type;
     * with it at 0, every row is a NotificationViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotificationViewHolder -> holder.bind(items[position], onItemClick)
            is ProgressViewHolder -> holder.showProgress()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == loadingViewType) {
        ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_loading_item, parent, false))
    } else {
        val binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        NotificationViewHolder(binding)
    }
}
