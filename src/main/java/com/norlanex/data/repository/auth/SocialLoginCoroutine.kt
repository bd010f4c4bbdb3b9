package com.norlanex.data.repository.auth

import com.norlanex.model.auth.SocialLoginRequest
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseGeneralError

class SocialLoginCoroutine(
    private val repository: AuthRemoteSource,
    private val provider: String,
    private val accessToken: String,
    private val request: SocialLoginRequest
) {
    /**
     * Any non-2xx status maps to ErrorWithCodeResult carrying the status code. Exceptions thrown
     * by the request are left to the caller.
     */
    suspend fun execute(): Result {
        val response = repository.getAuthServices().postSocialLogin(
            "application/json",
            provider,
            accessToken,
            request
        )
        if (response.isSuccessful) {
            return SuccessResult(response.body())
        } else {
            val errMessage = response.parseGeneralError()
            return ErrorWithCodeResult(response.code(), errMessage.message)
        }
    }
}
