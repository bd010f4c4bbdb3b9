/*
 * Holds one evaluation notification's fields, which Gson fills from snake_case JSON keys; it is
 * Serializable so Java serialization can copy it.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to an empty string, so a key missing from the JSON is read as blank rather
 * than null.
 */
data class EvaluationNotifMdl(
    @field:SerializedName("uuid")
    var id: String = "",
    @field:SerializedName("click_action")
    var clickAction: String = "",
    @field:SerializedName("reject_reason")
    var rejectReason: String = "",
    @field:SerializedName("reject_time")
    var rejectTime: String = ""
) : Serializable
