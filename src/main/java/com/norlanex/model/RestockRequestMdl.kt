/*
 * Sends a restock status, which is null unless set.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

data class RestockRequestMdl(

    @field:SerializedName("status")
    val status : String? = null

)
