/*
 * Sends a ProfileValidatorMdl to postProfileValidator with a Bearer token and maps the Response to
 * one of three results. A 2xx becomes SuccessResult with the body. A non-500 failure becomes
 * ErrorWithCodeResult, with the status and parseError's data as JSON. A 500 becomes ErrorResult
 * with parseGeneralError's message and no status.
 */
package com.norlanex.data.repository.profile

import retrofit2.Response
import com.norlanex.model.ProfileValidatorMdl
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.utils.ErrorResult
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.awaitSuspend
import com.norlanex.utils.parseError
import com.norlanex.utils.parseGeneralError
import com.google.gson.Gson

class ProfileValidatorPost(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val profileValidator: ProfileValidatorMdl
) : suspend () -> Result<Any?> {

    override suspend operator fun invoke(): Result<Any?> {
        val result = awaitSuspend<Response<BaseMdlAuthV2<ProfileValidatorMdl>>> {
            ProfileRepositoryImpl.getProfileServices(repository).postProfileValidator(
                "application/json",
                "Bearer $token",
                profileValidator,
                it
            )
        }
        if (result.isSuccessful) {
            return SuccessResult(
                data = result.body()
            )
        } else if (result.code() != 500 && (result.body() as BaseMdlAuthV2<*>?)?.code != 500) {
            // Reached only when neither the HTTP status nor the body's code is 500. A null body
            // passes this check, because the safe call yields null, which is not 500. For example,
            // a 404 returns ErrorWithCodeResult(404, …), while a 500 skips this branch.
            return ErrorWithCodeResult(
                data = result.code(),
                message = Gson().toJson(parseError(result).data)
            )
        }
        // a 500 from the HTTP status or the body code falls back to the general error message
        return ErrorResult(
            message = parseGeneralError(result).message
        )
    }
}
