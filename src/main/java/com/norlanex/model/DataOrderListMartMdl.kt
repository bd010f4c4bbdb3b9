package com.norlanex.model

import com.google.gson.annotations.SerializedName

/**
 * One line of a mart order: the product, its quantity and its subtotal in both price units.
 */
data class DataOrderListMartMdl(
    @field:SerializedName("product_name")
    val productName: String = "",
    @field:SerializedName("quantity")
    val quantity: Int = 0,
    @field:SerializedName("subtotal_price_currency")
    val subtotalPriceCurrency: Int = 0,
    @field:SerializedName("subtotal_price_point")
    val subtotalPricePoint: Int = 0
)
