/*
 * Maps a failed request's Throwable to one message for the scan screen and reports it through the
 * view that ScanQrPresenter.viewOf resolves from the presenter. The message is chosen by exception
 * type and, for HTTP failures, by status code and the JSON error body. Each branch calls
 * hideProgress and then showError, so the loading indicator is cleared whatever failed. Nothing is
 * kept between calls.
 */
package com.norlanex.core.mart_scanqrcode

import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * As a Consumer<Throwable>, an instance can be passed directly as the error callback of an RxJava
 * subscribe.
 */
class ErrorHandler<T : Any>(private val view: ScanQrPresenter) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        var errorMessage: String
        when (throwable) {
            is HttpException -> {
                // The body is read once here because an OkHttp response body can be consumed only
                // once. A missing response or body gives an empty string, which makes the JSON
                // reads below fail and fall back.
                val responseBody = throwable.response()?.errorBody()?.string() ?: ""
                // 401, 403 and 404 map to fixed strings and ignore the body; the other codes try
                // to read server text.
                when {
                    throwable.code() == 401 -> {
                        //Unauthorized
                        errorMessage = "Unauthenticated."
                        ScanQrPresenter.viewOf(view).hideProgress()
                        ScanQrPresenter.viewOf(view).showError(errorMessage)
                    }
                    throwable.code() == 403 -> {
                        //Forbidden
                        errorMessage = "revoke"
                        ScanQrPresenter.viewOf(view).hideProgress()
                        ScanQrPresenter.viewOf(view).showError(errorMessage)
                    }
                    throwable.code() == 404 -> {
                        //Not Found
                        errorMessage = "not_found"
                        ScanQrPresenter.viewOf(view).hideProgress()
                        ScanQrPresenter.viewOf(view).showError(errorMessage)
                    }
                    throwable.code() == 422 -> {
                        // Empty or non-JSON bodies become an empty object, so the lookups below
                        // always have something to read.
                        val jsonObject = try { JSONObject(responseBody) } catch (e: JSONException) { JSONObject() }
                        try {
                            // Example: {"data":["Code expired"]} shows Code expired. A missing
                            // key, a non-array value or an empty array throws JSONException and
                            // moves to the next catch.
                            errorMessage = jsonObject.getJSONArray("data").getString(0)
                            ScanQrPresenter.viewOf(view).hideProgress()
                            ScanQrPresenter.viewOf(view).showError(errorMessage)
                        } catch (e: JSONException) {
                            //If Json API Error with different format
                            e.printStackTrace()
                            // Second try: a top-level "message" field, else the HTTP reason phrase
                            // from message(). An empty body therefore always ends here with the
                            // reason phrase.
                            errorMessage = jsonObject.optString("message", throwable.message().toString())
                            ScanQrPresenter.viewOf(view).hideProgress()
                            ScanQrPresenter.viewOf(view).showError(errorMessage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errorMessage = throwable.message().toString()
                            ScanQrPresenter.viewOf(view).hideProgress()
                            ScanQrPresenter.viewOf(view).showError(errorMessage)
                        }

                    }
                    throwable.code() == 500 || throwable.code() == 429 -> { // Server Error Internal & Throttle
                        // Only a 500 reads the body; a 429 uses the exception text.
                        if (throwable.code() == 500) {
                            try {
                                errorMessage = JSONObject(responseBody).getString("message")
                                ScanQrPresenter.viewOf(view).hideProgress()
                                ScanQrPresenter.viewOf(view).showError(errorMessage)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                errorMessage = throwable.message().toString()
                                ScanQrPresenter.viewOf(view).hideProgress()
                                ScanQrPresenter.viewOf(view).showError(errorMessage)
                            }
                        } else {
                            // Retrofit builds this text from the code and reason, e.g. HTTP 429
                            // Too Many Requests; null becomes an empty string.
                            errorMessage = throwable.message ?: ""
                            ScanQrPresenter.viewOf(view).hideProgress()
                            ScanQrPresenter.viewOf(view).showError(errorMessage)
                        }
                    }
                    else -> {
                        // Any other code, e.g. 400 or 503, shows the body's "message" field. The
                        // reason phrase is shown when the body is empty, not JSON or lacks that
                        // key.
                        try {
                            //Normal JSON API Error
                            errorMessage = JSONObject(responseBody).getString("message")
                            ScanQrPresenter.viewOf(view).hideProgress()
                            ScanQrPresenter.viewOf(view).showError(errorMessage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errorMessage = throwable.message().toString()
                            ScanQrPresenter.viewOf(view).hideProgress()
                            ScanQrPresenter.viewOf(view).showError(errorMessage)
                        }

                    }
                }
            }
            is SocketTimeoutException -> { // Case Connection Timeout
                errorMessage = "Request time out"
                ScanQrPresenter.viewOf(view).hideProgress()
                ScanQrPresenter.viewOf(view).showError(errorMessage)
            }
            is ConnectException -> { //No Internet Connection
                // A null message becomes empty and so falls through to the generic connection text
                // in the last branch.
                val connectionError = throwable.message ?: ""
                when {
                    // Checks are case-sensitive and tried in order, so a message holding both
                    // "Failed to " and "http" gets the generic text.
                    connectionError.contains("Failed to ") || connectionError.contains("Unable to resolve host") -> {
                        errorMessage = "Please Check Your Connection"
                        ScanQrPresenter.viewOf(view).hideProgress()
                        ScanQrPresenter.viewOf(view).showError(errorMessage)
                    }
                    connectionError.contains("http") -> {
                        // Shows the message minus its first nine characters; a 20-character
                        // message leaves its last 11.
                        errorMessage = connectionError.substring(9)
                        ScanQrPresenter.viewOf(view).hideProgress()
                        ScanQrPresenter.viewOf(view).showError(errorMessage)
                    }
                    else -> {
                        errorMessage = "Please Check Your Connection"
                        ScanQrPresenter.viewOf(view).hideProgress()
                        ScanQrPresenter.viewOf(view).showError(errorMessage)
                    }
                }
            }
            is UnknownHostException -> {
                errorMessage = "Please Check Your Connection"
                ScanQrPresenter.viewOf(view).hideProgress()
                ScanQrPresenter.viewOf(view).showError(errorMessage)
            }
            else -> {
                // Every other Throwable type gets one fixed text with none of the exception's own
                // detail.
                errorMessage = "Whoops, I'll be fix ASAP"
                ScanQrPresenter.viewOf(view).hideProgress()
                ScanQrPresenter.viewOf(view).showError(errorMessage)
            }
        }
    }

}
