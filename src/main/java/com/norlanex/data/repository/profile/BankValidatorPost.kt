/*
 * Sends one BankValidatorMdl to the profile service's postBankValidator with a JSON content type
 * and a Bearer token, then wraps the Response. The class is itself a suspend function value, so a
 * caller runs the request by invoking the instance.
 */
package com.norlanex.data.repository.profile

import retrofit2.Response
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.model.BankValidatorMdl
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.awaitSuspend
import com.norlanex.utils.parseError
import com.google.gson.Gson

class BankValidatorPost(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val bankValidator: BankValidatorMdl
) : suspend () -> Result<Any?> {

    override suspend operator fun invoke(): Result<Any?> {
        val result = awaitSuspend<Response<BaseMdlAuthV2<BankValidatorMdl>>> {
            ProfileRepositoryImpl.getProfileServices(repository).postBankValidator(
                "application/json",
                "Bearer $token",
                bankValidator,
                it
            )
        }
        // A 2xx status gives SuccessResult holding the body, which may be null. Any other status
        // goes to the ErrorWithCodeResult branch.
        return if (result.isSuccessful) {
            SuccessResult(
                data = result.body()
            )
        } else {
            // On failure the message comes from parseError(result).data passed through Gson().toJson,
            // not from parseGeneralError. The HTTP status is kept as data.
            ErrorWithCodeResult(
                data = result.code(),
                message = Gson().toJson(parseError(result).data)
            )
        }
    }
}
