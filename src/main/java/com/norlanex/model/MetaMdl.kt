package com.norlanex.model

import com.google.gson.annotations.SerializedName

/**
 * The "meta" block of an API envelope; success_message is the text shown after a change.
 */
data class MetaMdl(
    @field:SerializedName("success_message")
    val successMessage: String? = null
)
