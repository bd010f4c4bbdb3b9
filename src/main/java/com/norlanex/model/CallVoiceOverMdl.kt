/*
 * Gson model carrying an optional voice_url, null when JSON omits it.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

data class CallVoiceOverMdl (
    @SerializedName("voice_url")
    val voice_url: String? = null
)
