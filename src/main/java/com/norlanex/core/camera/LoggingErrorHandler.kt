package com.norlanex.core.camera

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Picks the same message as the other handlers for each failure, but only passes it to p.a.c.a. It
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
                    t.code() == 401 -> p.a.c.a("Unauthenticated.")
                    t.code() == 403 -> p.a.c.a("revoke")
                    t.code() == 404 -> p.a.c.a("not_found")
                    t.code() == 422 -> {
                        // A body that can't be parsed is read as empty, so the fallbacks below apply.
                        val json = try { JSONObject(body) } catch (ex: JSONException) { JSONObject() }
                        try {
                            // Prefers the first entry of "data", then the "message" field, then
                            // the HTTP status message.
                            val message = json.getJSONArray("data").getString(0)
                            p.a.c.a(message)
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                            p.a.c.a(json.optString("message", t.message().toString()))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            p.a.c.a(t.message().toString())
                        }
                    }
                    // A 429 logs the exception message; a 500 logs the "message" field of the
                    // body.
                    t.code() == 500 || t.code() == 429 -> {
                        if (t.code() == 500) {
                            try {
                                val json = JSONObject(body)
                                val message = json.getString("message")
                                p.a.c.a(message)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                p.a.c.a(t.message().toString())
                            }
                        } else p.a.c.a(t.message ?: "")
                    }
                    else -> {
                        // Unlisted codes log the body's "message" field, or only a stack trace if
                        // it can't be read.
                        try {
                            val json = JSONObject(body)
                            val message = json.getString("message")
                            p.a.c.a(message)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            is SocketTimeoutException -> {
                p.a.c.a("Request time out")
            }
            is ConnectException -> {
                // A ConnectException matching neither check logs nothing.
                when {
                    t.message?.contains(("Failed to ")) == true || t.message?.contains(("Unable to resolve host")) == true -> {
                        p.a.c.a("Please Check Your Connection")
                    }
                    t.message?.contains(("http")) == true -> {
                        // Logs the message from its tenth character on.
                        p.a.c.a(t.message.toString().substring(9))
                    }
                }
            }
            is UnknownHostException -> {
                p.a.c.a("Please Check Your Connection")
            }
            else -> {
                p.a.c.a("Whoops, I'll be fix ASAP")
            }
        }
    }
}
