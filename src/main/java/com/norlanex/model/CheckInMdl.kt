/*
 * Carries one location check-in as JSON through Gson, mapping camel-case properties to snake-case
 * keys, such as userId to user_uuid. Every field has @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still serializes all of them.
 */
package com.norlanex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default except mockLocation, which defaults to false and so
 * is always sent as a boolean.
 */
data class CheckInMdl (
    @Expose
    @SerializedName("latitude")
    var latitude: Double? = null,
    @Expose
    @SerializedName("longitude")
    var longitude: Double? = null,
    @Expose
    @SerializedName("device_timestamp")
    var deviceTimestamp: String? = null,
    @Expose
    @SerializedName("heading")
    var heading: Double? = null,
    @Expose
    @SerializedName("speed")
    var speed: Double? = null,
    @Expose
    @SerializedName("mock_location")
    var mockLocation: Boolean = false,
    @Expose
    @SerializedName("source")
    var source: String? = null,
    @Expose
    @SerializedName("user_uuid")
    var userId: String? = null,
    @Expose
    @SerializedName("vehicle_class")
    var vehicleClass: String? = null,
    @Expose
    @SerializedName("campaign_uuid")
    var campaignId: String? = null,
    @Expose
    @SerializedName("assignment_uuid")
    var assignmentId: String? = null
)
