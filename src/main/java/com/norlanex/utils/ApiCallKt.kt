@file:JvmName("ApiCallKt")

package com.norlanex.utils

import com.google.gson.Gson
import com.norlanex.model.ErrorMdl
import com.norlanex.model.GeneralErrorMdl
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Connection failures become code 9001; any other throwable becomes 9003.
 */
suspend fun <T> safeApiCall(block: suspend () -> Result<T>): Result<T> =
    try {
        block()
    } catch (e: ConnectException) {
        ErrorWithCodeResult(9001, e.toGeneralError().message)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        ErrorWithCodeResult(9003, e.toGeneralError().message)
    }

/**
 * The error body of a failed response read as a GeneralErrorMdl; a body that is missing or not
 * JSON gives the HTTP status and message instead.
 */
fun parseGeneralError(response: Response<*>): GeneralErrorMdl =
    try {
        Gson().fromJson(response.errorBody()?.string(), GeneralErrorMdl::class.java)
    } catch (e: Exception) {
        null
    } ?: GeneralErrorMdl(false, response.code(), response.message())

@JvmName("parseGeneralErrorOf")
fun Response<*>.parseGeneralError(): GeneralErrorMdl = parseGeneralError(this)

/**
 * The error body of a failed response read as an ErrorMdl, whose data lists the field errors.
 */
fun parseError(response: Response<*>): ErrorMdl =
    try {
        Gson().fromJson(response.errorBody()?.string(), ErrorMdl::class.java)
    } catch (e: Exception) {
        null
    } ?: ErrorMdl(false, response.code(), response.message(), null)

@JvmName("parseErrorOf")
fun Response<*>.parseError(): ErrorMdl = parseError(this)

/**
 * An HTTP failure gives its parsed error body; any other throwable gives its own message.
 */
fun Throwable.toGeneralError(): GeneralErrorMdl {
    val response = (this as? HttpException)?.response()
    return if (response != null) parseGeneralError(response) else GeneralErrorMdl(false, null, message)
}
