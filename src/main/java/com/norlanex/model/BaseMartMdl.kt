/*
 * Generic envelope in which every field, including data of type T, is nullable.
 */
package com.norlanex.model

data class BaseMartMdl<T>(
    val status: Boolean?,
    val message: String?,
    val data: T?,
    val meta: Mart.ModelMeta?
)
