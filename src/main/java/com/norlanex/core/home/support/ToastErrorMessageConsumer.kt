/*
 * Logs at most one debug line through Timber for a request error, using the same status and
 * exception rules as ToastErrorConsumer. The only difference in the code is in 422 parsing. Here a
 * non-JSON body becomes an empty object, and the lookup below then falls back to
 * HttpException.message(), so the logged text comes out the same. No view or presenter is
 * involved.
 */
package com.norlanex.core.home.support

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Each branch passes one string to Timber.d. A 500 or other code without a JSON "message", or
 * ConnectException text matching neither check, passes nothing.
 */
class ToastErrorMessageConsumer<T> : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // msg only holds the text to log; each logging branch sets it before the Timber call.
        var msg = e.message ?: ""
        var errorMsg = ""

        if (e is HttpException) {
            val httpException = e
            val body = httpException.response()?.errorBody()?.string()

            // A missing body leaves errorMsg empty, which makes JSONObject throw in the 500 and
            // other-code branches, so nothing is logged there.
            errorMsg = body ?: ""

            if (httpException.code() == 401) {
                msg = "Unauthenticated."
                timber.log.Timber.d(msg)
            } else if (httpException.code() == 403) {
                msg = "revoke"
                timber.log.Timber.d(msg)
            } else if (httpException.code() == 404) {
                msg = "not_found"
                timber.log.Timber.d(msg)
            } else if (httpException.code() == 422) {
                // A non-JSON body is read as an empty object, so the fallbacks below apply.
                val jsonObject = try { JSONObject(errorMsg) } catch (ex: JSONException) { JSONObject() }
                try {
                    // getJSONArray throws JSONException for a missing or non-array "data", and
                    // getString(0) throws for an empty array; both lead to the branch below.
                    val data = jsonObject.getJSONArray("data").getString(0)
                    timber.log.Timber.d(data)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // e.g. {"message":"Invalid"} logs "Invalid", while {} or a non-JSON body logs
                    // HttpException.message().
                    msg = jsonObject.optString("message", httpException.message().toString())
                    timber.log.Timber.d(msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any other exception raised in the try logs the HTTP status message instead.
                    msg = httpException.message().toString()
                    timber.log.Timber.d(msg)
                }
            } else if (httpException.code() == 500 || httpException.code() == 429) {
                if (httpException.code() == 500) {
                    try {
                        val jsonObject = JSONObject(errorMsg)
                        msg = jsonObject.getString("message")
                        timber.log.Timber.d(msg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A 429 logs the exception's message, or empty text when that is null.
                    msg = e.message ?: ""
                    timber.log.Timber.d(msg)
                }
            } else {
                try {
                    val jsonObject = JSONObject(errorMsg)
                    // e.g. a 409 with body {"message":"Conflict"} logs "Conflict".
                    msg = jsonObject.getString("message")
                    timber.log.Timber.d(msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else if (e is SocketTimeoutException) {
            msg = "Request time out"
            timber.log.Timber.d(msg)
        } else if (e is ConnectException) {
            msg = e.message ?: ""

            // The first matching test wins; the "http" case logs the text after its first nine
            // characters.
            if (msg.contains("Failed to ") || msg.contains("Unable to resolve host")) {
                msg = "Please Check Your Connection"
                timber.log.Timber.d(msg)
            } else if (msg.contains("http")) {
                msg = msg.substring(9)
                timber.log.Timber.d(msg)
            }
        } else if (e is UnknownHostException) {
            msg = "Please Check Your Connection"
            timber.log.Timber.d(msg)
        } else {
            // Every Throwable type not tested above logs this fixed text.
            msg = "Whoops, I'll be fix ASAP"
            timber.log.Timber.d(msg)
        }
    }
}
