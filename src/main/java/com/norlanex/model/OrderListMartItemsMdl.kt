/*
 * Gson wrapper whose "data" key holds a nullable list of DataOrderListMartMdl entries.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

data class OrderListMartItemsMdl(
        @SerializedName("data")
        val data: List<DataOrderListMartMdl>?
)
