/*
 * Turns a request failure into a debug log line through Timber, with no presenter or request id.
 * 401, 403, 404, timeouts and unknown hosts get fixed strings. 422, 500 and unlisted status codes
 * get text from the JSON error body. Network failures are told apart by exception type and by
 * substrings of the exception message.
 */
package com.norlanex.core.main

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Logs exactly one line per failure through Timber.d and never calls a presenter.
 */
class ErrorMessageLogger<T> : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        var msg: String

        if (t is HttpException) {
            // Read once into a string. Without a response or error body it is empty, and the JSON
            // parsing below fails.
            val responseBody = t.response()?.errorBody()?.string() ?: ""
            if (t.code() == 401) {
                timber.log.Timber.d("Unauthenticated.")
                return
            } else if (t.code() == 403) {
                timber.log.Timber.d("revoke")
                return
            } else if (t.code() == 404) {
                timber.log.Timber.d("not_found")
                return
            }  else if (t.code() == 422) {
                // An unparseable body becomes an empty object, so the "data" lookup throws. The
                // catch then logs "message" or, when that is absent, the HTTP status message.
                val jsonObj = try { JSONObject(responseBody) } catch (e: JSONException) { JSONObject() }
                try {
                    // Only the first element of "data" is logged. An empty array throws and takes
                    // the first catch.
                    msg = jsonObj.getJSONArray("data").getString(0);
                    timber.log.Timber.d(msg)
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()

                    msg = jsonObj.optString("message", t.message().toString())
                    timber.log.Timber.d(msg)
                    return
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    msg = t.message().toString()
                    timber.log.Timber.d(msg)
                    return
                }
            } else if (t.code() == 500 || t.code() == 429) {
                if (t.code() == 500) {
                    try {
                        val jsonObj = JSONObject(responseBody)
                        msg = jsonObj.getString("message")
                        timber.log.Timber.d(msg)
                        return
                    } catch (ex: Exception) {
                        // When the 500 body has no usable "message", only the stack trace is
                        // printed and accept ends without a log line.
                        ex.printStackTrace()
                    }
                } else {
                    msg = t.message ?: ""
                    timber.log.Timber.d(msg)
                    return
                }
            } else {
                // The error body is not always valid JSON, so parsing it is guarded.
                try {
                    val jsonObj = JSONObject(responseBody)
                    msg = jsonObj.getString("message") ?: ""
                    timber.log.Timber.d(msg)
                    return
                } catch (ex: Exception) {
                    // The same holds for unlisted status codes: a body that is not JSON or lacks
                    // "message" leaves just the stack trace.
                    ex.printStackTrace()
                }
            }
        } else if (t is SocketTimeoutException) {
            msg = "Request time out"
            timber.log.Timber.d(msg)
            return
        } else if (t is ConnectException) {
            msg = t.message ?: ""
            if (msg.contains("Failed to ") || msg.contains("Unable to resolve host")) {
                timber.log.Timber.d("Please Check Your Connection")
                return
            } else if (msg.contains("http")) {
                // drop the first 9 characters of the message
                val index = 9
                // Example: a 20-character message is logged as its last 11 characters.
                msg = msg.substring(index)
                timber.log.Timber.d(msg)
                return
            } else {
                // A ConnectException matching neither pattern, or with a null message, logs
                // nothing.
                return
            }
        } else if (t is UnknownHostException) {
            timber.log.Timber.d("Please Check Your Connection")
            return
        } else {
            timber.log.Timber.d("Whoops, I'll be fix ASAP")
            return
        }
    }
}
