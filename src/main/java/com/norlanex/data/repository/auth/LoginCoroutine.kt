/*
 * Performs a password login through the auth services reached from AuthRemoteSource. It turns the
 * Retrofit response into a Result, which holds the body on success or the status code with the
 * parsed error message on failure.
 */
package com.norlanex.data.repository.auth

import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.awaitSuspend
import com.norlanex.model.auth.AuthMdl
import com.norlanex.model.base.BaseMdlAuthV2
import retrofit2.Response
import com.norlanex.utils.parseGeneralError
import okhttp3.RequestBody

class LoginCoroutine(
    private val repository: AuthRemoteSource,
    private val loginType: String,
    private val password: String,
    private val emailBody: RequestBody,
    private val passwordBody: RequestBody) : suspend () -> Result<BaseMdlAuthV2<AuthMdl>?> {

    /**
     * Implementing suspend () -> Result lets an instance be passed wherever a suspending function
     * is expected, and invoking it just runs execute.
     */
    override suspend fun invoke(): Result<BaseMdlAuthV2<AuthMdl>?> = execute()

    suspend fun execute(): Result<BaseMdlAuthV2<AuthMdl>?> {
        // The password goes both as a plain argument and inside passwordBody, next to the fixed
        // "application/json" value and the email body.
        val response = awaitSuspend<Response<BaseMdlAuthV2<AuthMdl>>> { AuthRemoteSource.accessAuthServices(repository).postLoginV2(
            "application/json",
            loginType,
            password,
            emailBody,
            passwordBody,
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
