package com.norlanex.utils

/**
 * Outcome of an API call: SuccessResult with the body, ErrorWithCodeResult with the HTTP status
 * (or 9001/9003 from safeApiCall) and a message, or ErrorResult with a message only.
 */
sealed class Result<out T>

class SuccessResult<out T>(val data: T) : Result<T>()

class ErrorWithCodeResult(data: Int, message: String?) : Result<Nothing>() {
    val code: Int = data
    val errorMessage: String? = message
}

class ErrorResult(message: String?) : Result<Nothing>() {
    val errorMessage: String? = message
}
