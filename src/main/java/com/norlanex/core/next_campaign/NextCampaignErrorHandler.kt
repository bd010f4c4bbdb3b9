/*
 * Turns a request failure into a message for the next-campaign view, hides the view's loading
 * state, and then either shows the message or asks the presenter to refresh the session. HTTP
 * errors pick the message by status code, using the error body read once as text and parsed as
 * JSON for 422, 500 and other codes. Network exceptions get fixed connection or timeout texts.
 * Each branch hides loading and then tests the message against the regex "revoke", returning right
 * after refreshSession on a match. Messages that do not match fall through to the single showError
 * at the end, unless a branch shows its own error and returns.
 */
package com.norlanex.core.next_campaign

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject

/**
 * Hides loading and shows a message for each failure. A message equal to "revoke" calls
 * refreshSession and returns instead.
 */
class NextCampaignErrorHandler<T>(private val listener: NextCampaignPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Left unassigned here; Kotlin's definite-assignment check makes every path that reaches
        // the final showError set it.
        var message : String

        if (throwable is retrofit2.HttpException) {
            val ex: retrofit2.HttpException = throwable
            // The safe call gives null when there is no response or no error body, so errors is
            // then empty; the text is read once and reused by the branches below.
            val responseBody = ex.response()?.errorBody()
            val json = if (responseBody != null) responseBody.string() else null
            val errors = json ?: ""

            when (ex.code()) {
                /*
                 * Code 401
                 */
                401 -> {
                    listener.view.hideLoading()
                    // "Unauthenticated." does not equal "revoke", so a 401 never refreshes here
                    // and ends at the final showError with this text.
                    message = "Unauthenticated."
                    val matcher = 'r'.toString() + "evoke"
                    // matches needs the whole message to equal "revoke": "revoke" matches, but
                    // "token revoke" or "Revoke" does not.
                    val regex = Regex(matcher)
                    if (regex.matches(message)) {
                        listener.refreshSession()
                        return
                    }
                }
                403 -> {
                    listener.view.hideLoading()
                    // This text matches exactly, so a 403 hides loading, calls refreshSession and
                    // returns without showing an error.
                    message = "revoke"
                    val matcher = 'r'.toString() + "evoke"
                    val regex = Regex(matcher)
                    if (regex.matches(message)) {
                        listener.refreshSession()
                        return
                    }
                }
                404 -> {
                    listener.view.hideLoading()
                    // "not_found" fails the match and becomes the text shown by the final
                    // showError.
                    message = "not_found"
                    val matcher = 'r'.toString() + "evoke"
                    val regex = Regex(matcher)
                    if (regex.matches(message)) {
                        listener.refreshSession()
                        return
                    }
                }

                422 -> {
                    // This is built outside the try. A missing or non-JSON body gives an empty
                    // object, so the handlers below are used.
                    val obj = try { JSONObject(errors) } catch (e: JSONException) { JSONObject() }
                    try {
                        // The first element of "data" becomes the message; for {"data":["revoke"]}
                        // the session is refreshed instead of an error being shown.
                        message = obj.getJSONArray("data").getString(0)
                        listener.view.hideLoading()
                        val matcher = 'r'.toString() + "evoke"
                        val regex = Regex(matcher)
                        if (regex.matches(message)) {
                            listener.refreshSession()
                            return
                        }
                    } catch (ex: JSONException) {
                        // Reached when "data" is absent, is not an array or is empty. Without a
                        // "message" key, the HTTP status message is used.
                        ex.printStackTrace()
                        message = obj.optString("message", throwable.message().toString())
                        listener.view.hideLoading()
                        val matcher = 'r'.toString() + "evoke"
                        val regex = Regex(matcher)
                        if (regex.matches(message)) {
                            listener.refreshSession()
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // ex is the outer HttpException here, because this catch names its own
                        // exception e, so the HTTP status message is used.
                        message = ex.message().toString()
                        listener.view.hideLoading()
                        val matcher = 'r'.toString() + "evoke"
                        val regex = Regex(matcher)
                        if (regex.matches(message)) {
                            listener.refreshSession()
                            return
                        }
                    }
                }

                /*
                 * Code 500
                 */
                500 -> {
                    try {
                        // For a body like {"message":"Server down"} that text is shown; an empty
                        // or non-JSON body throws in the constructor and goes to the catch.
                        message = JSONObject(errors).getString("message")
                        listener.view.hideLoading()
                        val matcher = 'r'.toString() + "evoke"
                        val regex = Regex(matcher)
                        if (regex.matches(message)) {
                            listener.refreshSession()
                            return
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // A body without a JSON "message" shows the HTTP status message instead.
                        message = throwable.message().toString()
                        // This fallback skips the revoke check and goes straight to the final
                        // showError.
                        listener.view.hideLoading()
                    }
                }

                /*
                 * Code 429
                 */
                429 -> {
                    // A null exception message becomes an empty string, which fails the match and
                    // is shown as an empty error.
                    message = throwable.message ?: ""
                    listener.view.hideLoading()
                    val matcher = 'r'.toString() + "evoke"
                    val regex = Regex(matcher)
                    if (regex.matches(message)) {
                        listener.refreshSession()
                        return
                    }
                }

                /*
                 * Code unknown
                 */
                else -> {
                    // Any status not listed above uses the body's "message" when the body is a
                    // JSON object that has one.
                    try {
                        message = JSONObject(errors).getString("message")
                        listener.view.hideLoading()
                        val matcher = 'r'.toString() + "evoke"
                        val regex = Regex(matcher)
                        if (regex.matches(message)) {
                            listener.refreshSession()
                            return
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // Like the 500 fallback, this path shows the HTTP status message without a
                        // revoke check.
                        message = throwable.message().toString()
                        listener.view.hideLoading()
                    }
                }
            }

        } else if (throwable is java.net.SocketTimeoutException) {
            /*
             * Time out error
             */
            message = "Request time out"
            listener.view.hideLoading()
            val matcher = 'r'.toString() + "evoke"
            val regex = Regex(matcher)
            if (regex.matches(message)) {
                listener.refreshSession()
                return
            }
        } else if (throwable is ConnectException) {
            val error = throwable.message ?: ""
            // These two phrases, or a message without "http", count as a lost connection; both
            // branches show their own error and return, so the final showError is not reached.
            if (error.contains("Failed to ") || error.contains("Unable to resolve host")) {
                listener.view.hideLoading()
                message = "Please Check Your Connection"
                val matcher = 'r'.toString() + "evoke"
                val regex = Regex(matcher)
                if (regex.matches(message)) {
                    listener.refreshSession()
                    return
                }
                listener.view.showError(message)
                return
            } else if (!error.contains("http")) {
                listener.view.hideLoading()
                listener.view.showError("Please Check Your Connection")
                return
            }
            // Only a message that contains "http" and neither phrase gets here; its first nine
            // characters are dropped, so a 20-character message leaves its last 11.
            message = error.substring(9)
            listener.view.hideLoading()
            val matcher = 'r'.toString() + "evoke"
            val regex = Regex(matcher)
            if (regex.matches(message)) {
                listener.refreshSession()
                return
            }
        } else if (throwable is UnknownHostException) {
            listener.view.hideLoading()
            message = "Please Check Your Connection"
            val matcher = 'r'.toString() + "evoke"
            val regex = Regex(matcher)
            if (regex.matches(message)) {
                listener.refreshSession()
                return
            }
            // This branch shows its error itself and returns, as the connection branches above do.
            listener.view.showError(message)
            return

        } else {
            // Any other Throwable gets this fixed text, which then reaches the final showError.
            message = "Whoops, I'll be fix ASAP"
            listener.view.hideLoading()
            val matcher = 'r'.toString() + "evoke"
            val regex = Regex(matcher)
            if (regex.matches(message)) {
                listener.refreshSession()
                return
            }
        }
        // Reached only by branches whose message did not match "revoke" and that did not return
        // earlier.
        listener.view.showError(message)

    }
}
