/*
 * Looks up five child views of one news item when the holder is built and keeps them in fields.
 * The getters let binding code fill the title, image, category, timestamp and container without
 * repeating findViewById.
 */
package com.norlanex.core.news_feed.item

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlanex.R

class NewsViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup runs once at construction; if the layout lacks an id, storing the null result in
     * these non-null properties throws at once.
     */
    private val titleView : TextView = itemView.findViewById(R.id.tv_jfy_title)
    private val imageView : ImageView = itemView.findViewById(R.id.iv_jfy_image)
    private val categoryView : TextView = itemView.findViewById(R.id.tv_jfy_category)
    private val timestampView : TextView = itemView.findViewById(R.id.tv_jfy_timestamp)
    private val newsLayout : RelativeLayout = itemView.findViewById(R.id.rl_news)

    fun getImageView() = imageView
    fun getTimestampView() = timestampView
    fun getTitleView() = titleView
    fun getCategoryView() = categoryView
    fun getNewsLayout() = newsLayout

}
