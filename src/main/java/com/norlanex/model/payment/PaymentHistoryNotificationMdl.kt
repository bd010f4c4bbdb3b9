/*
 * Groups a notification uuid and status with its campaign and payment detail.
 */
package com.norlanex.model.payment

import com.norlanex.model.profile.CampaignMdl

data class PaymentHistoryNotificationMdl(
    val uuid: String,
    val status: String,
    val campaign: CampaignMdl,
    val payment: PaymentHistoryDetailMdl
)
