/*
 * Posts a CoordinateRequest with a caller-supplied token through the uploader's coordinate service
 * and maps the HTTP response to a Result: the body on success, or the status code with the parsed
 * error message otherwise.
 */
package com.norlanex.coordinate

import com.norlanex.model.base.BaseMdlEmptyAuth
import com.norlanex.model.request.CoordinateRequest
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.awaitSuspend
import com.norlanex.utils.parseGeneralError
import retrofit2.Response

class PostCoordinateCoroutine (
    private val repository: CoordinateUploader,
    private val token: String,
    private val request: CoordinateRequest
) {

    suspend fun execute() : Result<BaseMdlEmptyAuth?> {
        val response = awaitSuspend<Response<BaseMdlEmptyAuth>> { repository.getCoordinateServices().postCoordinate(
            token, request, it
        ) }
        // Any non-2xx status takes the error branch, and a successful response can still carry a
        // null body.
        if(response.isSuccessful) {
            return  SuccessResult(response.body())
        } else {
            val errMessage = response.parseGeneralError()
            return ErrorWithCodeResult(response.code(),errMessage.message)
        }
    }

}
