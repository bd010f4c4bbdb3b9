/*
 * Shows a list of ChooseProductMdl items as rows built from item_choose_product, each with a
 * drawable resource image and a name. A tap on a row's container goes to MenuClickListener, which
 * receives this adapter and the row's position.
 */
package com.norlanex.core.ppob.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlanex.R
import com.norlanex.model.ChooseProductMdl

class ChooseProductAdapter(val context: Context, private val items: ArrayList<ChooseProductMdl>) :
    RecyclerView.Adapter<ChooseProductAdapter.ChooseProductViewHolder>() {
    private val inflater: LayoutInflater

    /**
     * The inflater is created once from the adapter's context and reused for every row.
     */
    init {
        this.inflater = LayoutInflater.from(context)
    }

    override fun onBindViewHolder(holder: ChooseProductViewHolder, position: Int) {
        // photoId is used directly as a drawable resource id.
        holder.imageView.setImageResource(items[position].photoId)
        holder.nameView.text = items[position].name
        // Each bind creates a new listener that holds the position the row had at bind time.
        holder.container.setOnClickListener(MenuClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseProductViewHolder {
        return ChooseProductViewHolder(inflater.inflate(R.layout.item_choose_product, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ChooseProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_product)
        val imageView: ImageView = itemView.findViewById(R.id.iv_product)
        val container: LinearLayout = itemView.findViewById(R.id.ll_product)

    }
}
