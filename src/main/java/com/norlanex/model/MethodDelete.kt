/*
 * Gson model carrying one nullable "_method" value, which defaults to null.
 */
package com.norlanex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MethodDelete(
        @Expose
        @SerializedName("_method")
        var method: String? = null
)
