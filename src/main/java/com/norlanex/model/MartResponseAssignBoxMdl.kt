/*
 * Carries the result of assigning a mart box, mapping snake_case JSON keys onto camelCase
 * properties through Gson's SerializedName annotations.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin, each omitted parameter falls back to an empty string, or zero for menuId.
 */
data class MartResponseAssignBoxMdl(
    @SerializedName("user_uuid") val userUuid: String = "",
    @SerializedName("updated_at") val updatedAt: String = "",
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("menu_name") val menuName: String = "",
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("mart_id_display") val martIdDisplay: String = "",
    @SerializedName("menu_id") val menuId: Int = 0,
    @SerializedName("status") val status: String = ""
)
