/*
 * Logs a readable message for a failed request through Timber, choosing the text from the kind of
 * Throwable and, for Retrofit HTTP errors, from the status code and the JSON error body. For HTTP
 * errors, the body is read once into a string first, and each status branch then parses that
 * string as it needs. Network exceptions map to fixed texts. It only logs and gives nothing back
 * to the caller.
 */
package com.norlanex.core.camera

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import io.reactivex.functions.Consumer

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

import retrofit2.HttpException

class ErrorMessageHandler<T> : Consumer<Throwable> {
    override fun accept(p0: Throwable?) {
        // A null throwable matches none of the types and takes the final generic branch.
        when (p0) {
            is HttpException -> {
                var errorBodyString: String? = null
                (p0).response()?.errorBody()?.let { errorBodyString = it.string() }
                val errorBody = errorBodyString ?: ""
                when {
                    p0.code() == 401 -> Timber.d("Unauthenticated.")
                    p0.code() == 403 -> Timber.d("revoke")
                    p0.code() == 404 -> Timber.d("not_found")
                    p0.code() == 422 -> {
                        // An empty or non-JSON body is treated as an empty object.
                        val jsonObject = try { JSONObject(errorBody) } catch (ex: JSONException) { JSONObject() }
                        try {
                            // getJSONArray throws JSONException when "data" is absent or is not an
                            // array, and getString(0) throws it when the array is empty; both land
                            // in the fallback. For example, {"data":["Name required"]} logs "Name
                            // required", while {"message":"Bad"} logs "Bad".
                            val errors = jsonObject.getJSONArray("data")
                            Timber.d(errors.getString(0))
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                            // A missing "message" falls back to the HTTP status message.
                            val error = jsonObject.optString("message", p0.message())
                            Timber.d(error)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            Timber.d("${p0.message()}")
                        }
                    }
                    // 429 never looks at the body and logs the Throwable message; only 500 tries
                    // the body's "message".
                    p0.code() == 500 || p0.code() == 429 -> {
                        if (p0.code() == 500) {
                            try {
                                val jsonObject = JSONObject(errorBody)
                                val error = jsonObject.getString("message")
                                Timber.d(error)
                            } catch (ex: Exception) {
                                // A 500 without a parsable "message" passes the HTTP status message.
                                ex.printStackTrace()
                                Timber.d("${p0.message()}")
                            }
                        } else {
                            Timber.d(p0.message ?: "")
                        }
                    }
                    else -> {
                        // Other codes log the body's "message". An empty, non-JSON or message-less
                        // body only prints the stack trace and logs nothing.
                        try {
                            val jsonObject = JSONObject(errorBody)
                            val error = jsonObject.getString("message")
                            Timber.d(error)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            is SocketTimeoutException -> Timber.d("Request time out")
            is ConnectException -> {
                val errorLog = p0.message ?: ""
                // Either marker counts as a connection failure. Otherwise only messages containing
                // "http" are logged, from index 9 on, and the rest log nothing.
                val isConnectionMsg = errorLog.contains("Failed to ") || errorLog.contains("Unable to resolve host")

                if (isConnectionMsg) {
                    Timber.d("Please Check Your Connection")
                } else {
                    if (errorLog.contains("http")) {
                        Timber.d(errorLog.substring(9))
                    }
                }
            }
            is UnknownHostException -> Timber.d("Please Check Your Connection")
            else -> Timber.d("Whoops, I'll be fix ASAP")
        }
    }
}
