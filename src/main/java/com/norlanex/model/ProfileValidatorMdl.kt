/*
 * Carries profile fields for validation, each bound to its JSON key.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

/**
 * Only step may be omitted and defaults to null; name, email, city and phone_number are required.
 */
data class ProfileValidatorMdl (
    @field:SerializedName("step")
    val step: String? = null,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("email")
    val email: String,
    @field:SerializedName("city")
    val city: String,
    @field:SerializedName("phone_number")
    val phone_number: String
)
