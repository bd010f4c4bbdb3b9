/*
 * Holds a country code and name, mapped by Gson and Serializable.
 */
package com.norlanex.model.profile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CountryMdl(
    @SerializedName("code")
    var code: String,
    @SerializedName("name")
    var name: String
) : Serializable
