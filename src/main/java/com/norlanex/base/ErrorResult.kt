package com.norlanex.base

/**
 * Failure state with message and numeric code; equals and hashCode use both fields.
 */
data class ErrorResult @JvmOverloads constructor(val message: String, val code: Int = -1) : Resource<Nothing>() {

    // The code defaults to -1 when bit 2 of the mask is set
    constructor(message: String, code: Int, mask: Int, marker: j.f0.d.i_2?) :
        // Example: mask 2 with code 500 gives code -1; mask 0 keeps 500.
        this(message, if (mask and 2 != 0) -1 else code)

    override fun toString(): String {
        // The text says Error, not ErrorResult.
        return "Error(message=" + this.message + ", code=" + this.code + ")"
    }
}
