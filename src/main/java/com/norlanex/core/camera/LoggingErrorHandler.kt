/*
 * Handles a failed RxJava stream by classifying the Throwable. HTTP errors are sorted by status
 * code, with the server's error body parsed as JSON for 422, 500 and unlisted codes. Timeouts,
 * connection failures and unknown hosts are sorted by exception type and message text.
 */
package com.norlanex.core.camera

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Picks the same message as the other handlers for each failure, but only passes it to Timber.d. It
 * never retries, logs out or touches a view.
 */
class LoggingErrorHandler<T> : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        @Suppress("DEPRECATION")
        when (t) {
            is HttpException -> {
                @Suppress("DEPRECATION")
                val body = t.response()?.errorBody()?.string() ?: ""
                when {
                    t.code() == 401 -> timber.log.Timber.d("Unauthenticated.")
                    t.code() == 403 -> timber.log.Timber.d("revoke")
                    t.code() == 404 -> timber.log.Timber.d("not_found")
                    t.code() == 422 -> {
                        // A body that can't be parsed is read as empty, so the fallbacks below apply.
                        val json = try { JSONObject(body) } catch (ex: JSONException) { JSONObject() }
                        try {
                            // Logs the first string of the "data" array, so {"data":["Name is
                            // required"]} logs that text. If "data" is missing or not an array,
                            // the JSONException branch logs the top-level "message", or the HTTP
                            // status message when that is absent too.
                            val message = json.getJSONArray("data").getString(0)
                            timber.log.Timber.d(message)
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                            timber.log.Timber.d(json.optString("message", t.message().toString()))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            timber.log.Timber.d(t.message().toString())
                        }
                    }
                    t.code() == 500 || t.code() == 429 -> {
                        if (t.code() == 500) {
                            try {
                                val json = JSONObject(body)
                                val message = json.getString("message")
                                timber.log.Timber.d(message)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                timber.log.Timber.d(t.message().toString())
                            }
                        } else timber.log.Timber.d(t.message ?: "")
                    }
                    else -> {
                        // For unlisted codes, a body without a readable "message" logs nothing
                        // beyond the stack trace.
                        try {
                            val json = JSONObject(body)
                            val message = json.getString("message")
                            timber.log.Timber.d(message)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            is SocketTimeoutException -> {
                timber.log.Timber.d("Request time out")
            }
            is ConnectException -> {
                // A ConnectException whose message matches neither check, or has no message, logs
                // nothing.
                when {
                    t.message?.contains(("Failed to ")) == true || t.message?.contains(("Unable to resolve host")) == true -> {
                        timber.log.Timber.d("Please Check Your Connection")
                    }
                    t.message?.contains(("http")) == true -> {
                        // Drops the first nine characters of the exception message and logs the
                        // rest.
                        timber.log.Timber.d(t.message.toString().substring(9))
                    }
                }
            }
            is UnknownHostException -> {
                timber.log.Timber.d("Please Check Your Connection")
            }
            else -> {
                timber.log.Timber.d("Whoops, I'll be fix ASAP")
            }
        }
    }
}
