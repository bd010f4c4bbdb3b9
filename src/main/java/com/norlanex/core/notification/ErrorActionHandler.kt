/*
 * Reacts to a failed request by wiping all stored preferences and telling the presenter's view
 * that the session was cleared. It picks the path by error type and, for HTTP errors, by status
 * code and error body. Most paths end in that clear-and-notify pair. Two cases leave the session
 * untouched: a 500 or unlisted status whose body has no parseable "message", and a connection
 * failure whose message matches none of the checked phrases.
 */
package com.norlanex.core.notification

import com.norlanex.prefs.AppPrefs
import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class ErrorActionHandler<T>(private val errorView: NotificationPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (throwable is HttpException) {
            val responseBody = throwable.response()
            val errorBody = responseBody?.errorBody()
            // The body text is read once before branching, so every status branch sees the same
            // string. A missing response or body gives an empty string, which fails to parse as
            // JSON.
            val bodyException = errorBody?.string() ?: ""
            if (throwable.code() == 401) {
                AppPrefs.clearAll()
                errorView?.view?.onSessionCleared()
            } else if (throwable.code() == 403) {
                AppPrefs.clearAll()
                errorView?.view?.onSessionCleared()
            } else if (throwable.code() == 404) {
                AppPrefs.clearAll()
                errorView?.view?.onSessionCleared()
            } else if (throwable.code() == 422) {
                // A 422 body that is not a JSON object is treated as an empty object.
                val json = try { JSONObject(bodyException) } catch (pe: JSONException) { JSONObject() }
                // The body does not change the outcome here: whether data[0] is found, only
                // "message" is present, or parsing fails another way, each catch still clears the
                // session.
                try {
                    val message = json.getJSONArray("data").getString(0)
                    AppPrefs.clearAll()
                    errorView?.view?.onSessionCleared()
                } catch (je: JSONException) {
                    je.printStackTrace()
                    // If "message" is also missing, an empty string is used.
                    val mesage = json.optString("message")
                    AppPrefs.clearAll()
                    errorView?.view?.onSessionCleared()
                } catch (e: Exception) {
                    e.printStackTrace()
                    val message = throwable.message().toString()
                    AppPrefs.clearAll()
                    errorView?.view?.onSessionCleared()
                }
            } else if (throwable.code() == 500 || throwable.code() == 429) {
                // A 500 clears the session only when the body is a JSON object with a "message"
                // key; a non-JSON body, such as an HTML page, lands in the catch and nothing is
                // cleared.
                if (throwable.code() == 500) {
                    try {
                        val json = JSONObject(bodyException)
                        val message = json.getString("message")
                        AppPrefs.clearAll()
                        errorView?.view?.onSessionCleared()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val message = throwable.message
                    AppPrefs.clearAll()
                    errorView?.view?.onSessionCleared()
                }

            } else {
                // Any status not matched above follows the same rule as a 500: the session is
                // cleared only if the body parses and has "message".
                try {
                    val json = JSONObject(bodyException)
                    val message = json.getString("message")
                    AppPrefs.clearAll()
                    errorView?.view?.onSessionCleared()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } else if (throwable is SocketTimeoutException) {
            AppPrefs.clearAll()
            errorView?.view?.onSessionCleared()
        } else if (throwable is ConnectException) {
            val message = throwable.message ?: ""
            // Only messages containing one of these phrases, or containing "http", lead to
            // clearing. A null message becomes empty, matches nothing, and the session is kept.
            if (message.contains("Failed to ") || message.contains("Unable to resolve host")) {
                AppPrefs.clearAll()
                errorView?.view?.onSessionCleared()
            } else if (message.contains("http")) {
                // The substring is taken before clearing, so a message shorter than nine
                // characters throws here and the session is not cleared.
                val errorMessage = message.substring(9)
                AppPrefs.clearAll()
                errorView?.view?.onSessionCleared()
            }
        } else if (throwable is UnknownHostException) {
            AppPrefs.clearAll()
            errorView?.view?.onSessionCleared()
        } else {
            AppPrefs.clearAll()
            errorView?.view?.onSessionCleared()
        }
    }
}
