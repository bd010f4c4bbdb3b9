/*
 * One payment line with amount and original amount, plus score against its target.
 */
package com.norlanex.model.payment

data class PaymentDetailMdl(
    var name: String,
    val amount: Long,
    val original_amount: Long,
    val score: Int,
    val score_target: Int
)
