/*
 * Links a mart display id to a user id and uuid.
 */
package com.norlanex.model

data class MartAssignBoxMdl (
    var mart_id_display : Int = 0,
    val user_id : String? = null,
    val user_uuid : String? = null,
)
