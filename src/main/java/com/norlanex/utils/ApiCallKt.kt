package com.norlanex.utils

import java.net.ConnectException

/**
 * Connection failures become code 9001; any other throwable becomes 9003.
 */
suspend fun <T : Any> safeApiCall(block: suspend () -> Result<T>): Result<T> =
    try {
        block()
    } catch (e: ConnectException) {
        ErrorWithCodeResult(9001, e.toGeneralError().message)
    } catch (e: Throwable) {
        ErrorWithCodeResult(9003, e.toGeneralError().message)
    }
