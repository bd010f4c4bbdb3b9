/*
 * Holds one summary row that Gson fills from JSON keys such as display_id and total_sales, keeping
 * Kotlin names separate from the wire names.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a missing key leaves an empty string, zero, a dash or false.
 */
data class HistorySummaryMdl(

	@field:SerializedName("display_id")
	val displayId: String = "",

	@field:SerializedName("menu")
	val menu: String = "",

	@field:SerializedName("stock")
	val stock: Int = 0,

	@field:SerializedName("total_sales")
	val totalSales: Int = 0,

	@field:SerializedName("last_restock")
	val lastRestock: Int = 0,

	@field:SerializedName("items_sold")
	val itemsSold: Int = 0,

	@field:SerializedName("license_number")
	val licenseNumber: String? = "-",

	@field:SerializedName("is_tablet")
	val isTablet: Boolean? = false
)
