/*
 * One payment record with bank account, amount, month, distance, status, optional code and date,
 * and its detail lines.
 */
package com.norlanex.model.payment

data class PaymentHistoryDetailMdl(
    val code: String?,
    val bank_name: String,
    val account_name: String,
    val account_number: String,
    val amount: Int,
    val month: Int,
    val distance: Int,
    val status: String,
    val date: String?,
    val details: List<PaymentDetailMdl>
)
