/*
 * Shows PpobGroup entries in the same row layout that ChooseProductAdapter uses, loading each
 * group's image through ImageLoader and setting its name. Taps go to ProductClickListener, which
 * reads context and groups back from this adapter, so both are public properties.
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
import com.norlanex.model.PpobGroup
import com.norlanex.utils.ImageLoader

class ProductGroupAdapter(val context: Context, val groups: List<PpobGroup>) :
    RecyclerView.Adapter<ProductGroupAdapter.ProductViewHolder>() {
    private val inflater: LayoutInflater

    init {
        this.inflater = LayoutInflater.from(context)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // productImage is asserted non-null here.
        ImageLoader.instance
            .loadThumbnailFallback(context, groups[position].productImage!!, holder.imageView)
        holder.nameView.text = groups[position].productGroup
        // The listener holds the row position at bind time and uses it later to index groups.
        holder.container.setOnClickListener(ProductClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(inflater.inflate(R.layout.item_choose_product, parent, false))
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_product)
        val imageView: ImageView = itemView.findViewById(R.id.iv_product)
        val container: LinearLayout = itemView.findViewById(R.id.ll_product)
    }
}
