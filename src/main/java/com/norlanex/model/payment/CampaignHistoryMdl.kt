/*
 * Pairs a campaign with its uuid and status string.
 */
package com.norlanex.model.payment

import com.norlanex.model.profile.CampaignMdl

data class CampaignHistoryMdl(
    val uuid: String,
    val status: String,
    val campaign: CampaignMdl
)
