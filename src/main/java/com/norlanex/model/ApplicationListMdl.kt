/*
 * Holds one optional name, mapped to and from the JSON key name.
 */
package com.norlanex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApplicationListMdl(
    @Expose
    @SerializedName("name")
    var name: String? = null
)
