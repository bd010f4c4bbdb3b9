/*
 * Converts an error from a summary request into a message and sends it to the view found through
 * SummaryPresenter.viewOf. For an HttpException, the status code decides whether a fixed string, a
 * field of the JSON error body or the HTTP reason phrase is shown. Network exception types get
 * fixed connection texts. Every path hides progress first and then calls showError, and the
 * handler keeps no state.
 */
package com.norlanex.core.mart_summary

import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The presenter is the only field; the view is looked up from it on each call rather than stored.
 */
class SummaryErrorHandler<T : Any>(private val view: SummaryPresenter) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        var errorMessage: String
        when (throwable) {
            is HttpException -> {
                // Read into a string before the status checks, since the body stream can be read
                // only once. A null response or body yields "".
                val responseBody = throwable.response()?.errorBody()?.string() ?: ""
                when {
                    // The 401, 403 and 404 branches show fixed strings such as "revoke" and
                    // "not_found", passed to showError unchanged.
                    throwable.code() == 401 -> {
                        //Unauthorized
                        errorMessage = "Unauthenticated."
                        SummaryPresenter.viewOf(view).hideProgress()
                        SummaryPresenter.viewOf(view).showError(errorMessage)
                    }
                    throwable.code() == 403 -> {
                        //Forbidden
                        errorMessage = "revoke"
                        SummaryPresenter.viewOf(view).hideProgress()
                        SummaryPresenter.viewOf(view).showError(errorMessage)
                    }
                    throwable.code() == 404 -> {
                        //Not Found
                        errorMessage = "not_found"
                        SummaryPresenter.viewOf(view).hideProgress()
                        SummaryPresenter.viewOf(view).showError(errorMessage)
                    }
                    throwable.code() == 422 -> {
                        // JSONObject throws on empty or malformed text; an empty object spares the
                        // next lookups their own parse handling.
                        val jsonObject = try { JSONObject(responseBody) } catch (e: JSONException) { JSONObject() }
                        try {
                            // Only the first element of "data" is shown: with ["A","B"] the user
                            // sees A. A missing or empty array throws JSONException.
                            errorMessage = jsonObject.getJSONArray("data").getString(0)
                            SummaryPresenter.viewOf(view).hideProgress()
                            SummaryPresenter.viewOf(view).showError(errorMessage)
                        } catch (e: JSONException) {
                            //If Json API Error with different format
                            e.printStackTrace()
                            // optString does not throw: it returns the "message" value if present,
                            // else the reason phrase from message().
                            errorMessage = jsonObject.optString("message", throwable.message().toString())
                            SummaryPresenter.viewOf(view).hideProgress()
                            SummaryPresenter.viewOf(view).showError(errorMessage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errorMessage = throwable.message().toString()
                            SummaryPresenter.viewOf(view).hideProgress()
                            SummaryPresenter.viewOf(view).showError(errorMessage)
                        }

                    }
                    throwable.code() == 500 || throwable.code() == 429 -> { // Server Error Internal & Throttle
                        // A 500 looks for a "message" field in the body; a 429 skips the body
                        // entirely.
                        if (throwable.code() == 500) {
                            try {
                                // Body {"message":"Server busy"} shows Server busy. Non-JSON text
                                // or a missing key falls to the catch and the reason phrase.
                                errorMessage = JSONObject(responseBody).getString("message")
                                SummaryPresenter.viewOf(view).hideProgress()
                                SummaryPresenter.viewOf(view).showError(errorMessage)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                errorMessage = throwable.message().toString()
                                SummaryPresenter.viewOf(view).hideProgress()
                                SummaryPresenter.viewOf(view).showError(errorMessage)
                            }
                        } else {
                            // The exception's own message here is Retrofit's combined form, e.g.
                            // HTTP 429 Too Many Requests, not the bare reason phrase.
                            errorMessage = throwable.message ?: ""
                            SummaryPresenter.viewOf(view).hideProgress()
                            SummaryPresenter.viewOf(view).showError(errorMessage)
                        }
                    }
                    else -> {
                        // Codes not matched above show the body's "message" when it parses, and
                        // the reason phrase otherwise.
                        try {
                            //Normal JSON API Error
                            errorMessage = JSONObject(responseBody).getString("message")
                            SummaryPresenter.viewOf(view).hideProgress()
                            SummaryPresenter.viewOf(view).showError(errorMessage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errorMessage = throwable.message().toString()
                            SummaryPresenter.viewOf(view).hideProgress()
                            SummaryPresenter.viewOf(view).showError(errorMessage)
                        }

                    }
                }
            }
            is SocketTimeoutException -> { // Case Connection Timeout
                errorMessage = "Request time out"
                SummaryPresenter.viewOf(view).hideProgress()
                SummaryPresenter.viewOf(view).showError(errorMessage)
            }
            is ConnectException -> { //No Internet Connection
                // Treated as empty when null, which matches neither check and yields the generic
                // connection text.
                val connectionError = throwable.message ?: ""
                when {
                    connectionError.contains("Failed to ") || connectionError.contains("Unable to resolve host") -> {
                        errorMessage = "Please Check Your Connection"
                        SummaryPresenter.viewOf(view).hideProgress()
                        SummaryPresenter.viewOf(view).showError(errorMessage)
                    }
                    connectionError.contains("http") -> {
                        // Keeps everything after the ninth character; for a 15-character message
                        // the last 6 characters are shown.
                        errorMessage = connectionError.substring(9)
                        SummaryPresenter.viewOf(view).hideProgress()
                        SummaryPresenter.viewOf(view).showError(errorMessage)
                    }
                    else -> {
                        errorMessage = "Please Check Your Connection"
                        SummaryPresenter.viewOf(view).hideProgress()
                        SummaryPresenter.viewOf(view).showError(errorMessage)
                    }
                }
            }
            is UnknownHostException -> {
                // Host resolution failures get the same text as the first connection case.
                errorMessage = "Please Check Your Connection"
                SummaryPresenter.viewOf(view).hideProgress()
                SummaryPresenter.viewOf(view).showError(errorMessage)
            }
            else -> {
                // Unmatched exception types show a fixed text.
                errorMessage = "Whoops, I'll be fix ASAP"
                SummaryPresenter.viewOf(view).hideProgress()
                SummaryPresenter.viewOf(view).showError(errorMessage)
            }
        }
    }

}
