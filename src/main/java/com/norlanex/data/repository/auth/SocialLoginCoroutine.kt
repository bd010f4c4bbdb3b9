/*
 * Logs in through a social provider by posting the provider name, its access token and a
 * SocialLoginRequest. It then maps the response to the body on success, or to the HTTP code with
 * the parsed message on failure.
 */
package com.norlanex.data.repository.auth

import com.norlanex.model.auth.SocialLoginRequest
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.awaitSuspend
import com.norlanex.model.auth.AuthMdl
import com.norlanex.model.base.BaseMdlAuthV2
import retrofit2.Response
import com.norlanex.utils.parseGeneralError

class SocialLoginCoroutine(
    private val repository: AuthRemoteSource,
    private val provider: String,
    private val accessToken: String,
    private val request: SocialLoginRequest
) : suspend () -> Result<BaseMdlAuthV2<AuthMdl>?> {

    /**
     * Lets the instance be called directly as a suspending function with no arguments, and it only
     * delegates to execute.
     */
    override suspend fun invoke(): Result<BaseMdlAuthV2<AuthMdl>?> = execute()

    suspend fun execute(): Result<BaseMdlAuthV2<AuthMdl>?> {
        val response = awaitSuspend<Response<BaseMdlAuthV2<AuthMdl>>> { AuthRemoteSource.accessAuthServices(repository).postSocialLogin(
            "application/json",
            provider,
            accessToken,
            request,
            it
        ) }
        if (response.isSuccessful) {
            return SuccessResult(response.body())
        } else {
            val errMessage = response.parseGeneralError()
            return ErrorWithCodeResult(response.code(), errMessage.message)
        }
    }
}
