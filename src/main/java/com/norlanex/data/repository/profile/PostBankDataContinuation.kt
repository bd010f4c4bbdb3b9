package com.norlanex.data.repository.profile

import com.google.gson.Gson
import com.norlanex.model.BankValidatorMdl
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseError

internal class PostBankDataContinuation(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val bankData: BankValidatorMdl
) {

    /**
     * Returns SuccessResult with the possibly null body on a 2xx code, otherwise
     * ErrorWithCodeResult carrying the status code and the error data as JSON.
     */
    internal suspend fun execute(): Any {
        val services = repository.getProfileServices()
        val response = services.postBankData("application/json", "Bearer $token", bankData)
        if (response.isSuccessful) {
            return SuccessResult(response.body())
        } else {
            val parseError = response.parseError()
            return ErrorWithCodeResult(response.code(), Gson().toJson(parseError.data))
        }
    }
}
