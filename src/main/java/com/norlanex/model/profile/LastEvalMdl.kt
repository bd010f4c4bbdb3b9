/*
 * Describes one evaluation entry, mapped by Gson from snake_case JSON keys and made Serializable.
 */
package com.norlanex.model.profile

import com.google.gson.annotations.SerializedName
import com.norlanex.model.evaluation.PhotosMdl
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson uses it,
 * so keys missing from the JSON keep these defaults, such as empty strings, false, zero and an
 * empty photo list.
 */
data class LastEvalMdl(

    @field:SerializedName("end_date")
    val endDate: String="",

    @field:SerializedName("must_remove")
    val mustRemove: Boolean=false,

    @field:SerializedName("number")
    val number: Int=0,

    @field:SerializedName("odometer")
    val odometer: Int = 0,

    @field:SerializedName("photos")
    val photos: List<PhotosMdl>?=emptyList(),

    @field:SerializedName("rejected")
    val rejected: Boolean=false,

    @field:SerializedName("rejected_at")
    val rejectedAt: String? = "",

    @field:SerializedName("start_date")
    val startDate: String?="",

    @field:SerializedName("status")
    val status: Boolean=false,

    @field:SerializedName("submitted_at")
    val submittedAt: String?="",

    @field:SerializedName("uuid")
    val uuid: String="",

    @field:SerializedName("verified")
    val verified: Boolean=false,

    @field:SerializedName("verified_at")
    val verifiedAt: String?=""
): Serializable
