/*
 * Posts bank account details to the profile service and turns the HTTP outcome into one result
 * object, which a caller must type-check since execute returns Any.
 */
package com.norlanex.data.repository.profile

import retrofit2.Response
import com.norlanex.utils.awaitSuspend
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.model.master_data.MasterDataMdl
import com.google.gson.Gson
import com.norlanex.model.BankValidatorMdl
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseError

internal class PostBankDataContinuation(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val bankData: BankValidatorMdl
) : suspend () -> Any {

    override suspend fun invoke(): Any = execute()

    internal suspend fun execute(): Any {
        val services = ProfileRepositoryImpl.getProfileServices(repository)
        // The token is sent after the Bearer prefix, so a token "abc" becomes the header "Bearer
        // abc"; the lambda's parameter goes in as the service method's last argument.
        val response = awaitSuspend<Response<BaseMdlAuthV2<MasterDataMdl>>> { services.postBankData("application/json", "Bearer $token", bankData, it) }
        if (response.isSuccessful) {
            return SuccessResult(response.body())
        } else {
            val parseError = response.parseError()
            return ErrorWithCodeResult(response.code(), Gson().toJson(parseError.data))
        }
    }
}
