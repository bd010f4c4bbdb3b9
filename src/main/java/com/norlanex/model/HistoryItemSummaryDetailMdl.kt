/*
 * Carries one product's sold, stock and sales counts for a history summary, which Gson fills from
 * snake_case JSON keys.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

/**
 * Counts default to 0 and the name to an empty string, so an absent key is read as zero or blank.
 */
data class HistoryItemSummaryDetailMdl(
    @field:SerializedName("sold")
    val sold: Int = 0,
    @field:SerializedName("stock")
    val stock: Int = 0,
    @field:SerializedName("current_stock")
    val currentStock: Int = 0,
    @field:SerializedName("product_name")
    val productName: String = "",
    @field:SerializedName("sales")
    val sales: Int = 0
)
