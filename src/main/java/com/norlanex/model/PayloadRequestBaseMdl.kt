/*
 * Wraps any request body under one JSON key, payload.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

data class PayloadRequestBaseMdl <out T> (
    @SerializedName("payload")
    val payload: T
)
