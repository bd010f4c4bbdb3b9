/*
 * Holds a scan reply's id and uuid, both nullable strings defaulting to null.
 */
package com.norlanex.model

data class MartResponseScanMdl(
    val id: String? = null,
    val uuid: String? = null
)
