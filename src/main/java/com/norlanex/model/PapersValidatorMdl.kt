/*
 * Carries a driver's identity paper numbers for validation, with JSON keys ktp and sim.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

/**
 * Only step is optional (null); the three numbers must be given.
 */
data class PapersValidatorMdl (
    @field:SerializedName("step")
    val step : String? = null,
    @field:SerializedName("ktp")
    val ktp_number: String,
    @field:SerializedName("sim")
    val sim_number: String,
    @field:SerializedName("sim_type")
    val sim_type: String
)
