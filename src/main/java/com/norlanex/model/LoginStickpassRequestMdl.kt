/*
 * Request body for a login call that Gson writes to JSON under the annotated keys, not the Kotlin
 * names.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable vars that start as null, so callers set only the ones they need.
 */
data class LoginStickpassRequestMdl(
    @field:SerializedName("phone") var phone: String? = null,
    @field:SerializedName("email") var email: String? = null,
    @field:SerializedName("password") var password: String? = null,

    @field:SerializedName("provider_id") var providerID: String? = null,
    @field:SerializedName("provider") var provider: String? = null,
    @field:SerializedName("fcm_token") var fcm_token: String? = null
)
