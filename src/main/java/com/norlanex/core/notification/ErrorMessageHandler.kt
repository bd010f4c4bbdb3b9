/*
 * Turns a failed request into one text message passed to the presenter's onAuthError, choosing the
 * text by error type and, for HTTP errors, by status code and JSON error body. Fixed strings cover
 * 401, 403, 404, timeouts and unknown hosts. Other statuses read "message", or for 422 the first
 * "data" entry, from the body, falling back to the HTTP status text. The branching follows
 * ErrorActionHandler, but this class reports the error instead of clearing the session.
 */
package com.norlanex.core.notification

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class ErrorMessageHandler<T>(private val errorView: NotificationPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (throwable is HttpException) {
            val responseBody = throwable.response()
            val errorBody = responseBody?.errorBody()
            // Read once before branching; a missing response or body yields an empty string, which
            // fails to parse and so drives the fallbacks below.
            val bodyException = errorBody?.string() ?: ""
            if (throwable.code() == 401) {
                errorView.onAuthError("Unauthenticated.")
            } else if (throwable.code() == 403) {
                errorView.onAuthError("revoke")
            } else if (throwable.code() == 404) {
                errorView.onAuthError("not_found")
            } else if (throwable.code() == 422) {
                val json = try { JSONObject(bodyException) } catch (e: JSONException) { JSONObject() }
                try {
                    // Tries the first entry of "data", then "message", then the HTTP status text.
                    // A non-JSON body is treated as an empty object.
                    val message = json.getJSONArray("data").getString(0)
                    errorView.onAuthError(message)
                } catch (je: JSONException) {
                    je.printStackTrace()
                    // A body lacking both keys falls back to the HTTP status text.
                    val mesage = json.optString("message", throwable.message().toString())
                    errorView.onAuthError(mesage)
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorView.onAuthError(throwable.message().toString())
                }
            } else if (throwable.code() == 500 || throwable.code() == 429) {
                if (throwable.code() == 500) {
                    try {
                        val json = JSONObject(bodyException)
                        val message = json.getString("message")
                        errorView.onAuthError(message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        errorView.onAuthError(throwable.message().toString())
                    }
                } else {
                    // A 429 skips the body and uses the exception's own message, or empty if it is
                    // null, rather than the status text used elsewhere.
                    errorView.onAuthError(throwable.message.orEmpty())
                }

            } else {
                // Unlisted statuses, such as 400 or 502, use the body's "message" or else the
                // status text, the same as a 500.
                try {
                    val json = JSONObject(bodyException)
                    val message = json.getString("message")
                    errorView.onAuthError(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorView.onAuthError(throwable.message().toString())
                }

            }
        } else if (throwable is SocketTimeoutException) {
            errorView.onAuthError("Request time out")
        } else if (throwable is ConnectException) {
            val message = throwable.message ?: ""
            // A null message becomes empty; a message matching neither these phrases nor "http"
            // reports nothing at all.
            if (message.contains("Failed to ") || message.contains("Unable to resolve host")) {
                errorView.onAuthError("Please Check Your Connection")
            } else if (message.contains("http")) {
                // Drops the first nine characters and shows the rest; a message shorter than nine
                // characters throws here.
                val errorMessage = message.substring(9)
                errorView.onAuthError(errorMessage)
            }
        } else if (throwable is UnknownHostException) {
            errorView.onAuthError("Please Check Your Connection")
        } else {
            errorView.onAuthError("Whoops, I'll be fix ASAP")
        }
    }
}
