package com.norlanex.utils

import androidx.recyclerview.widget.RecyclerView

/** Told when SwipeItemCallback swipes an item away. */
interface SwipeActionListener {
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
}
