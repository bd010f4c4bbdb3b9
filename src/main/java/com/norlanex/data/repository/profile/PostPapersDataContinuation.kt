/*
 * Uploads six request bodies to the profile service's papers endpoint with a bearer header and
 * reports the outcome as SuccessResult or ErrorWithCodeResult. The response body type is a star
 * projection, so callers get the payload untyped.
 */
package com.norlanex.data.repository.profile

import retrofit2.Response
import com.norlanex.utils.awaitSuspend
import com.norlanex.model.base.BaseMdlAuthV2
import com.google.gson.Gson
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseError

import okhttp3.RequestBody

internal class PostPapersDataContinuation(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val paperOne: RequestBody,
    private val paperTwo: RequestBody, private val paperThree: RequestBody,
    private val paperFour: RequestBody,
    private val paperFive: RequestBody,
    private val paperSix: RequestBody
) : suspend () -> Any {

    override suspend fun invoke(): Any = execute()

    internal suspend fun execute(): Any {
        val services = ProfileRepositoryImpl.getProfileServices(repository)
        // All six parts are required and passed by position in the order paperOne to paperSix, so
        // swapping two constructor arguments swaps their places in the request.
        val response = awaitSuspend<Response<BaseMdlAuthV2<*>>> { services.postPapersData(
            "application/json",
            "Bearer $token",
            paperOne, paperTwo, paperThree, paperFour, paperFive, paperSix, it
        ) }
        if (response.isSuccessful) {
            return SuccessResult(response.body())
        } else {
            val parseError = response.parseError()
            return ErrorWithCodeResult(response.code(), Gson().toJson(parseError.data))
        }
    }
}
