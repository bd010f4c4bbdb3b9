package com.norlanex.base

/**
 * Failure state with message and numeric code; equals and hashCode use both fields.
 */
data class ErrorResult @JvmOverloads constructor(val message: String, val code: Int = -1) : Resource<Nothing>() {

    override fun toString(): String {
        // The text says Error, not ErrorResult.
        return "Error(message=" + this.message + ", code=" + this.code + ")"
    }
}
