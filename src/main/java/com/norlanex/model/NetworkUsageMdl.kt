/*
 * Gson model mapping snake_case JSON keys to a device's boot time, uptime and sent and received
 * byte counts.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

/**
 * Gson may leave these non-null fields null or zero when keys are missing.
 */
data class NetworkUsageMdl(
        @SerializedName("boot_time")
        var bootTime: String,

        @SerializedName("device_uptime")
        var deviceUptime: String,

        @SerializedName("sent_bytes")
        var sentBytes: Long,

        @SerializedName("received_bytes")
        var receivedBytes: Long
)
