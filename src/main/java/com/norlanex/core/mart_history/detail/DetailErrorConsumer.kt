/*
 * Turns a failed detail request's Throwable into UI handling on a DetailPresenter. Every branch
 * hides the progress on the presenter's view, and refreshAuth runs only when a chosen text equals
 * "revoke" as a whole, since matches() tests the full string. HTTP errors are split by status
 * code: 422, 500 and other codes read a message out of the JSON error body, while 401, 403 and 404
 * test fixed text. Timeouts, refused connections and unknown hosts get fixed connection messages,
 * and any other Throwable gets a fixed fallback text.
 */
package com.norlanex.core.mart_history.detail

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

// Hides the progress and lets the presenter refresh only when the error message is exactly "revoke".
class DetailErrorConsumer<T>(private val view: DetailPresenter): Consumer<Throwable> {
    override fun accept(t: Throwable) {
        var errorResponse = ""
        var errorMessage = ""

        if (t is HttpException){
            // The body is read once, before branching. A missing response or body becomes empty
            // text, which later fails JSON parsing and lands in the catch paths.
            errorResponse = t.response()?.errorBody()?.string() ?: ""

            if (t.code() == 401) {
                view.view.hideProgress()
                // This fixed text never equals "revoke", so a 401 only hides the progress and
                // refreshAuth is not reached.
                with("Unauthenticated.") {
                    if (!matches("revoke".toRegex())) return
                }
                view.refreshAuth()
                return
            } else if (t.code() == 403) {
                view.view.hideProgress()
                // Here the text is "revoke" itself, so a 403 always hides the progress and then
                // calls refreshAuth.
                with("revoke") {
                    if (!matches("revoke".toRegex())) return
                }
                view.refreshAuth()
                return
            } else if (t.code() == 404) {
                view.view.hideProgress()
                // As with 401, "not_found" never matches, so a 404 only hides the progress.
                with("not_found") {
                    if (!matches("revoke".toRegex())) return
                }
                view.refreshAuth()
                return
            } else if (t.code() == 422) {
                // A body that is not JSON is read as an empty object, so the fallbacks below apply.
                val response = try { JSONObject(errorResponse) } catch (e: JSONException) { JSONObject() }
                try {
                    // Takes the first string of the body's "data" array. For example,
                    // {"data":["revoke"]} leads to refreshAuth, while {"data":["bad"]} only hides
                    // the progress.
                    errorMessage = response.getJSONArray("data").getString(0)
                    view.view.hideProgress()
                    with(errorMessage) {
                        if (matches("revoke".toRegex())) view.refreshAuth()
                    }
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // optString gives empty text if the body has no "message" key.
                    errorMessage = response.optString("message")
                } catch (e: Exception){
                    e.printStackTrace()
                    // This uses the HTTP status message carried by the exception rather than
                    // anything from the body.
                    errorMessage = t.message().toString()
                }
                // Reached only when reading the data array failed. The fallback message gets the
                // same whole-string "revoke" test.
                view.view.hideProgress()
                with(errorMessage) {
                    if (!matches("revoke".toRegex())) return
                }
                view.refreshAuth()
                return
            } else if (t.code() == 500 || t.code() == 429) {
                if (t.code() == 500){
                    // For 500 the message is read from a JSON body; the progress is hidden either way.
                    try {
                        errorMessage = JSONObject(errorResponse).getString("message")
                        view.view.hideProgress()
                        with(errorMessage) {
                            if (matches("revoke".toRegex())) view.refreshAuth()
                        }
                    } catch (e: Exception){
                        e.printStackTrace()
                        view.view.hideProgress()
                    }
                    return
                }else {
                    // For 429 the body is ignored and the Throwable's own message is tested
                    // instead, with null becoming empty text.
                    errorMessage = t.message ?: ""
                }

                view.view.hideProgress()
                with(errorMessage) {
                    if (!matches("revoke".toRegex())) return
                }
                view.refreshAuth()
                return
            } else {
                // Other codes likewise read the message from the body and hide the progress
                // either way.
                try {
                    val response = JSONObject(errorResponse)
                    errorMessage = response.getString("message")
                    view.view.hideProgress()
                    with(errorMessage) {
                        if (matches("revoke".toRegex())) view.refreshAuth()
                    }
                } catch (e: Exception){
                    e.printStackTrace()
                    view.view.hideProgress()
                }
                return
            }
        } else if (t is SocketTimeoutException) errorMessage = "Request time out"
        else if (t is ConnectException) {
            // A null message is treated as empty text. Empty text contains neither phrase nor
            // "http", so it maps to the connection text.
            val message = t.message ?: ""
            errorMessage = when {
                message.contains("Failed to ") -> "Please Check Your Connection"
                message.contains("Unable to resolve host") -> "Please Check Your Connection"
                // Only a message that mentions "http" and neither earlier phrase keeps its own
                // text, with its first nine characters dropped.
                !message.contains("http") -> "Please Check Your Connection"
                else -> message.substring(9)
            }
            // The connection text never equals "revoke", so only a kept raw message could lead to
            // refreshAuth.
            view.view.hideProgress()
            with(errorMessage) {
                if (!matches("revoke".toRegex())) return
            }
            view.refreshAuth()
            return
        }
        else if (t is UnknownHostException) {
            errorMessage = "Please Check Your Connection"
            view.view.hideProgress()
            with(errorMessage) {
                if (!matches("revoke".toRegex())) return
            }
            view.refreshAuth()
            return
        }
        else {
            view.view.hideProgress()
            // Unrecognised Throwable types get this fixed text, which never equals "revoke", so
            // only the progress is hidden.
            with("Whoops, I'll be fix ASAP") {
                if (!matches("revoke".toRegex())) return
            }
            view.refreshAuth()
            return
        }

        // Only the SocketTimeoutException branch falls through to here. Its fixed message never
        // equals "revoke", so a timeout just hides the progress.
        view.view.hideProgress()
        with(errorMessage) {
            if (!matches("revoke".toRegex())) return
        }
        view.refreshAuth()
    }

}
