/*
 * Carries bank account fields for the bank endpoint; the Kotlin names differ from the JSON keys
 * holder_name, number and relation.
 */
package com.norlanex.model

import com.google.gson.annotations.SerializedName

data class BankValidatorMdl(
    @SerializedName("step")
    val step: String? = null,
    @SerializedName("bank")
    val bank: String,
    @SerializedName("holder_name")
    val bank_account_name: String,
    @SerializedName("number")
    val bank_account_number: String,
    @SerializedName("relation")
    val bank_account_relation: String
)
