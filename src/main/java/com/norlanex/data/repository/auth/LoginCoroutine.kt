package com.norlanex.data.repository.auth

import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseGeneralError
import okhttp3.RequestBody

class LoginCoroutine(
    private val repository: AuthRemoteSource,
    private val loginType: String,
    private val password: String,
    private val emailBody: RequestBody,
    private val passwordBody: RequestBody) {

    /**
     * A non-2xx response becomes ErrorWithCodeResult with the HTTP status and parsed message.
     * Exceptions from the call itself are not caught here.
     */
    suspend fun execute(): Result {
        val response = repository.getAuthServices().postLoginV2(
            "application/json",
            loginType,
            password,
            emailBody,
            passwordBody
        )
        if (response.isSuccessful) {
            return SuccessResult(response.body())
        } else {
            val errMessage = response.parseGeneralError()
            return ErrorWithCodeResult(response.code(), errMessage.message)
        }
    }
}
