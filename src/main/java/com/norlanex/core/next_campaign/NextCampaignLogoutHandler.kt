/*
 * Handles request failures from an RxJava stream as a Consumer of Throwable by calling the
 * presenter's logoutAndNavigate. HTTP errors are split by status code. The error body is read once
 * as text and parsed as JSON in the 422, 500 and default branches. Parse failures in those
 * branches are caught and printed, so a malformed body still reaches logoutAndNavigate. Network
 * errors are split by exception type, and ConnectException is further split by its message text.
 */
package com.norlanex.core.next_campaign

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends every request failure to logoutAndNavigate.
 */
class NextCampaignLogoutHandler<T>(private val listener: NextCampaignPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (throwable is retrofit2.HttpException) {
            val ex: retrofit2.HttpException = throwable
            // The safe call gives null when there is no response or no error body, and that leaves
            // errors empty; every branch below reads this one string.
            val responseBody = ex.response()?.errorBody()
            val json = if (responseBody != null) responseBody.string() else null
            val errors = json ?: ""

            when (ex.code()) {
                /*
                 * Code 401, 403, 404
                 */
                401, 403, 404 -> {
                    listener.logoutAndNavigate()
                }

                422 -> {
                    // This is created before the try; a missing or non-JSON body gives an empty
                    // object, so the lookups below fall through to the catches.
                    val errorObj = try { JSONObject(errors) } catch (e: JSONException) { JSONObject() }
                    try {
                        // Throws JSONException when "data" is absent, not an array or empty, so
                        // such a body is handled by the first catch before the same call.
                        errorObj.getJSONArray("data").getString(0)
                        listener.logoutAndNavigate()
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                        errorObj.optString("message")
                        listener.logoutAndNavigate()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // ex here is the outer HttpException, because this catch names its own
                        // exception e.
                        ex.message().toString()
                        listener.logoutAndNavigate()
                    }
                }

                /*
                 * Code 500
                 */
                500 -> {
                    try {
                        // An empty body makes JSONObject("") throw, as does a body without
                        // "message", so those responses reach the call through the catch.
                        JSONObject(errors).getString("message")
                        listener.logoutAndNavigate()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        listener.logoutAndNavigate()
                    }
                }

                /*
                 * Code 429
                 */
                429 -> {
                    throwable.message
                    listener.logoutAndNavigate()
                }

                /*
                 * Code unknown
                 */
                else -> {
                    try {
                        JSONObject(errors).getString("message")
                        listener.logoutAndNavigate()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        listener.logoutAndNavigate()
                    }
                }
            }

        } else if (throwable is java.net.SocketTimeoutException) {
            /*
             * Time out error
             */
            listener.logoutAndNavigate()
        } else if (throwable is ConnectException) {
            // A null message becomes empty, which contains neither phrase nor "http", so it takes
            // the second early return.
            val error = throwable.message ?: ""
            // These messages log out and return.
            if (error.contains("Failed to ") || error.contains("Unable to resolve host")) {
                listener.logoutAndNavigate()
                return
            } else if (!error.contains("http")) {
                listener.logoutAndNavigate()
                return
            }
            // Only a message containing "http" and neither phrase gets here; its first nine
            // characters are cut off before the call.
            error.substring(9)
            listener.logoutAndNavigate()
        } else if (throwable is UnknownHostException) {
            listener.logoutAndNavigate()

        } else {
            // Any other Throwable, including errors unrelated to the network, also goes to
            // logoutAndNavigate.
            listener.logoutAndNavigate()
        }

    }
}
