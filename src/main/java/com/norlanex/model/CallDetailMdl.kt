/*
 * Describes one call record; connected_at and disconnected_at default to null, while queue_id,
 * start_at and status are required constructor arguments.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

data class CallDetailMdl(
    @SerializedName("queue_id")
    val queue_id: Int,
    @SerializedName("start_at")
    val start_at: String,
    @SerializedName("connected_at")
    val connected_at: String? = null,
    @SerializedName("disconnected_at")
    val disconnected_at: String? = null,
    @SerializedName("status")
    val status: String
)
