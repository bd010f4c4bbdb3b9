package com.norlanex.model

import com.google.gson.annotations.SerializedName

/**
 * An emergency contact as the server returns it; the keys match EmergencyMdlRequest.
 */
data class EmergencyMdlResponse(
    @field:SerializedName("id")
    val id: Int = 0,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("phoneNumber")
    val phoneNumber: String? = null
)
