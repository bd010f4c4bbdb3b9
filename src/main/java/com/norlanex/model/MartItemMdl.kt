/*
 * Holds one mart order record, with user, driver and box references and prices split into currency
 * and point amounts for subtotal, discount and grand total.
 */
package com.norlanex.model

/**
 * Every field is nullable and items is typed Any?, so callers must null-check and cast before use.
 */
data class MartItemMdl(
    val id: Int?,
    val order_uuid: String?,
    val purchase_id: String?,
    val mart_box_id: Int?,
    val mart_display_id: String?,
    val user_id: String?,
    val user_uuid: String?,
    val driver_id: Int?,
    val driver_uuid: String?,
    val subtotal_price_currency: Int?,
    val subtotal_price_point: Int?,
    val discount_price: Int?,
    val discount_point: Int?,
    val grand_total_price_currency: Int?,
    val grand_total_price_point: Int?,
    val payment_method: String?,
    val status: String?,
    val created_at: String?,
    val updated_at: String?,
    val items: Any?
)
