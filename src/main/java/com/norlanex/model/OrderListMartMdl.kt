/*
 * Holds one mart order in the shape Gson reads and writes it, with each property tied to its JSON
 * key by an annotation on the backing field. The keys mix camelCase (driverId, driverUuid) and
 * snake_case, so each Kotlin name maps explicitly.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

/**
 * Every property except items has a default, so a Kotlin caller must pass an OrderListMartItemsMdl
 * and may omit the rest. Prices come as integer pairs, currency and point, for both subtotal and
 * grand total.
 */
data class OrderListMartMdl(

	@field:SerializedName("driverId")
	val driverId: Int = 0,

	@field:SerializedName("grand_total_price_currency")
	val grandTotalPriceCurrency: Int = 0,

	@field:SerializedName("purchase_id")
	val purchaseId : String = "",

	@field:SerializedName("driverUuid")
	val driverUuid: String = "",

	@field:SerializedName("grand_total_price_point")
	val grandTotalPricePoint: Int = 0,

	@field:SerializedName("mart_display_id")
	val martDisplayId: String = "",

	@field:SerializedName("created_at")
	val createdAt: String = "",

	@field:SerializedName("mart_box_id")
	val martBoxId: Int = 0,

	@field:SerializedName("user_uuid")
	val userUuid: String = "",

	@field:SerializedName("subtotal_price_currency")
	val subtotalPriceCurrency: Int = 0,

	@field:SerializedName("updated_at")
	val updatedAt: String = "",

	@field:SerializedName("user_id")
	val userId: Int = 0,

	@field:SerializedName("order_uuid")
	val orderUuid: String = "",

	@field:SerializedName("id")
	val id: Int = 0,

	@field:SerializedName("subtotal_price_point")
	val subtotalPricePoint: Int = 0,

	@field:SerializedName("items")
	val items: OrderListMartItemsMdl,

	@field:SerializedName("payment_method")
	val paymentMethod: String = "",

	@field:SerializedName("status")
	val status: String = ""
)
