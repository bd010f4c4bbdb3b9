/*
 * Gives a campaign's uuid and status together with its list of payment records.
 */
package com.norlanex.model.payment

import com.norlanex.model.profile.CampaignMdl

data class PaymentHistoryMdl(
    val uuid: String,
    val status: String,
    val campaign: CampaignMdl,
    val payments: List<PaymentHistoryDetailMdl>
)
