/*
 * Handles a failed request by hiding the presenter's view progress and then calling
 * tab.verifyAuth() only when the error text it derives is exactly "revoke". HttpException bodies
 * are read into body and parsed as JSON for 422, 500 and unlisted statuses. Fixed texts are used
 * for 401, 403, 404, timeouts and connection failures. String.matches needs the whole string to
 * match, so "revoke" passes but "token revoke" does not.
 */
package com.norlanex.core.checkout_tab

import io.reactivex.functions.Consumer

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

/**
 * Used where RxJava expects a Consumer<Throwable>. tab supplies the nullable view and verifyAuth,
 * so with no view attached only the verifyAuth calls have any effect.
 */
class ThrowableRevokeHandler<T> (private val tab: CheckoutTabPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        if (e is HttpException) {

            val e_ = e
            // Stays empty when the response has no error body, so the JSON parses below fail on an
            // empty string and fall back.
            var body: String? = ""

            if (e_.response()?.errorBody() != null) {
                body = e_.response()?.errorBody()!!.string()
            }
            if (e_.code() == 401) {
                tab.view?.hideProgress()

                // The fixed text "Unauthenticated." never matches "revoke", so a 401 only hides
                // progress and returns.
                if (!"Unauthenticated.".matches(Regex("revoke"))) return
                tab.verifyAuth()
            } else if (e_.code() == 403) {
                tab.view?.hideProgress()

                // The only fixed status text that equals "revoke", so a 403 always reaches
                // verifyAuth after hiding progress.
                if (!"revoke".matches(Regex("revoke"))) return
                tab.verifyAuth()
            } else if (e_.code() == 404) {
                tab.view?.hideProgress()

                // Like the 401 case, "not_found" never matches, so a 404 only hides progress.
                if (!"not_found".matches(Regex("revoke"))) return
                tab.verifyAuth()
            } else if (e_.code() == 422) {
                // handle error code 422 unprocessable entity. data validation
                val json = try { JSONObject(body ?: "") } catch (x: JSONException) { JSONObject() }
                val jsonArray: JSONArray
                // An empty or non-JSON body yields an empty JSONObject, which the catches below
                // handle.
                try {
                    jsonArray = json.getJSONArray("data")
                    // Only the first entry of the data array is tested. For example
                    // {"data":["revoke","x"]} reaches verifyAuth, while {"data":["x","revoke"]}
                    // returns after hiding progress.
                    val response = jsonArray.getString(0)
                    val error = response
                    tab.view?.hideProgress()

                    if (!error.matches(Regex("revoke"))) return
                    tab.verifyAuth()
                } catch (x: JSONException) {
                    // Reached when "data" is missing, is not an array, or is empty. A missing
                    // "message" then gives an empty error.
                    x.printStackTrace()
                    val error = json.optString("message")
                    tab.view?.hideProgress()

                    if (!error.matches(Regex("revoke"))) return
                    tab.verifyAuth()

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // Uses the HttpException's status message. toString() on the nullable result
                    // turns a missing one into the text "null", which never matches.
                    val error = e?.message().toString()
                    tab.view?.hideProgress()

                    if (!error.matches(Regex("revoke"))) return
                    tab.verifyAuth()
                }

            } else {
                // 500 reads "message" from the body, while 429 tests the exception's own message
                // instead.
                if (e_.code() == 500 || e_.code() == 429) {

                    if (e_.code() == 500) {
                        // If the body does not parse or has no "message", the exception is printed
                        // and progress is hidden before the method returns.
                        try {
                            val json = JSONObject(body ?: "")
                            val response = json.getString("message")
                            val error = response
                            tab.view?.hideProgress()

                            if (!error.matches(Regex("revoke"))) return
                            tab.verifyAuth()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            tab.view?.hideProgress()
                        }

                        // Keeps a 500 from falling through to the 429 path below.
                        return
                    }

                    val error = e.message ?: ""
                    tab.view?.hideProgress()

                    if (!error.matches(Regex("revoke"))) return
                    tab.verifyAuth()

                } else {
                    try {
                        // Any status not listed above, such as 400, comes here. Only a body whose
                        // "message" is exactly "revoke" triggers verifyAuth.
                        val json = JSONObject(body ?: "")
                        val response = json.getString("message")
                        val error = response
                        tab.view?.hideProgress()

                        if (!error.matches(Regex("revoke"))) return
                        tab.verifyAuth()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        tab.view?.hideProgress()
                    }

                }
            }
        } else if (e is SocketTimeoutException) {
            // This fixed text and the connection and catch-all texts below never equal "revoke",
            // so timeouts, host failures and other throwables only hide progress.
            val error = "Request time out"
            tab.view?.hideProgress()

            if (!error.matches(Regex("revoke"))) return
            tab.verifyAuth()
        } else if (e is ConnectException) {
            val e_ = e
            val message = e_.message ?: ""
            // Tested before the "http" check, so a message containing both is treated as a
            // connection failure.
            if (message.contains("Failed to ") || message.contains("Unable to resolve host")) {
                val error = "Please Check Your Connection"
                tab.view?.hideProgress()

                if (!error.matches(Regex("revoke"))) return
                tab.verifyAuth()
            } else if (message.contains("http")) {
                // Keeps everything after the first 9 characters, so a message shorter than 9
                // throws StringIndexOutOfBoundsException. ConnectException messages matching
                // neither test only hide progress.
                val error = message.substring(9)
                tab.view?.hideProgress()

                if (!error.matches(Regex("revoke"))) return
                tab.verifyAuth()
            } else {
                // No text is tested here, so verifyAuth is never reached on this path.
                tab.view?.hideProgress()
            }
        } else if (e is UnknownHostException) {
            val error = "Please Check Your Connection"
            tab.view?.hideProgress()

            if (!error.matches(Regex("revoke"))) return
            tab.verifyAuth()
        } else {
            val error = "Whoops, I'll be fix ASAP"
            tab.view?.hideProgress()

            if (!error.matches(Regex("revoke"))) return
            tab.verifyAuth()
        }
    }

}
