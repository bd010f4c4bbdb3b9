/*
 * Holds the token, user and expiry strings of a login response read by Gson.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets instances travel through Java serialization, and only user lacks a default.
 */
data class LoginStickpassResponseMdl(

    @field:SerializedName("refresh_expired_at")
    val refreshExpiredAt: String? = "",
    @field:SerializedName("expired_at")
    val expiredAt: String? = "",

    @field:SerializedName("user")
    val user: String,

    @field:SerializedName("token")
    val token: String? = ""

): Serializable
