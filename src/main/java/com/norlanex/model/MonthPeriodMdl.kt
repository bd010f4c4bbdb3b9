package com.norlanex.model

import java.io.Serializable

/**
 * One month that can be picked as a payment period; passed between screens as an extra.
 */
data class MonthPeriodMdl(
    var id: Int = 0,
    var name: String? = null
) : Serializable
