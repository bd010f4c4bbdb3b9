/*
 * Carries a vehicle's year, color, type and number, plus an optional step, under the JSON keys
 * given to Gson.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

data class VehicleValidatorMdl(
        @SerializedName("step") val step: String? = null,
        @SerializedName("vehicle_year") val vehicle_year: String,
        @SerializedName("vehicle_color") val vehicle_color: String,
        @SerializedName("vehicle_type") val vehicle_type: String,
        @SerializedName("vehicle_number") val vehicle_number: String
)
