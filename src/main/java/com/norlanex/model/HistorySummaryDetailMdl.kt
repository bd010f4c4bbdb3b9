/*
 * Gathers the overall sales and stock totals of a history summary together with its per-product
 * rows, which Gson parses into HistoryItemSummaryDetailMdl.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

/**
 * The items list has no default and is nullable, so callers must handle null when the key is
 * absent.
 */
data class HistorySummaryDetailMdl(
    @field:SerializedName("all_sales")
    val allSales: Int = 0,
    @field:SerializedName("items")
    val items: List<HistoryItemSummaryDetailMdl>?,
    @field:SerializedName("all_stock")
    val allStock: Int = 0,
    @field:SerializedName("all_current_stock")
    val allCurrentStock: Int = 0,
    @field:SerializedName("all_sold")
    val allSold: Int = 0
)
