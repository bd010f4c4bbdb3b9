/*
 * Turns any error from a request into one string and passes it to the presenter's forwardLink,
 * acting as an RxJava error consumer. accept first reads the HTTP error body, then picks the
 * message by exception type and, for HTTP errors, by status code. Some codes forward fixed
 * strings, while others parse fields from the JSON body and fall back to the HTTP status message.
 * Network exceptions map to fixed connection or timeout text.
 */
package com.norlanex.core.evaluation

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns request errors into messages forwarded to the presenter.
 */
class ApiErrorHandler<T>(private val errorView: EvaluationPresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // The body is read once here, and the 422, 500 and default branches all parse this same
        // string. Non-HTTP errors or a missing body give an empty string.
        val errorBody = when (e) {
            is HttpException -> e.response()?.errorBody()?.string() ?: ""
            else -> ""
        }

        when (e) {
            is HttpException -> {
                // Only the first matching code runs, and 401, 403 and 404 forward fixed strings
                // whatever the body holds.
                when {
                    e.code() == 401 -> errorView.forwardLink("Unauthenticated.")
                    e.code() == 403 -> errorView.forwardLink("revoke")
                    e.code() == 404 -> errorView.forwardLink("not_found")
                    e.code() == 422 -> {
                        // An unparsable body becomes an empty object, so the lookup below throws
                        // and the fallback branch runs.
                        val jsonObject = try { JSONObject(errorBody) } catch (ex: JSONException) { JSONObject() }

                        try {
                            // For example, {"data":["Email taken"]} forwards "Email taken". A
                            // missing "data" array makes the next branch forward the body's
                            // "message" field, or the status message if that field is absent.
                            val msg = jsonObject.getJSONArray("data").getString(0)
                            errorView.forwardLink(msg)
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                            errorView.forwardLink(jsonObject.optString("message", e.message().toString()))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            errorView.forwardLink(e.message().toString())
                        }
                    }
                    e.code() == 500 || e.code() == 429 -> {
                        if (e.code() == 500) {
                            // A 500 reply whose body has no readable "message" forwards the HTTP
                            // status message.
                            try {
                                val jsonObject = JSONObject(errorBody)
                                errorView.forwardLink(jsonObject.getString("message"))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                errorView.forwardLink(e.message().toString())
                            }
                        } else {
                            // A 429 forwards the exception's own message rather than the parsed
                            // body, or an empty string if it has none.
                            errorView.forwardLink(e.message ?: "")
                        }
                    }
                    else -> {
                        // Other codes forward the body's "message", or the HTTP status message if
                        // it cannot be read.
                        try {
                            val jsonObject = JSONObject(errorBody)
                            errorView.forwardLink(jsonObject.getString("message"))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            errorView.forwardLink(e.message().toString())
                        }
                    }
                }
            }
            is SocketTimeoutException -> errorView.forwardLink("Request time out")
            is ConnectException -> {
                // A null message becomes empty, so it matches neither check and the
                // connection message is forwarded.
                val message = e.message ?: ""
                // This check runs before the "http" check, so a message that matches both still
                // forwards the connection text.
                if (message.contains("Failed to ") || message.contains("Unable to resolve host")) {
                    errorView.forwardLink("Please Check Your Connection")
                } else if (message.contains("http")) {
                    // The message is forwarded from its tenth character onward.
                    errorView.forwardLink(message.substring(9))
                } else {
                    errorView.forwardLink("Please Check Your Connection")
                }
            }
            is UnknownHostException -> errorView.forwardLink("Please Check Your Connection")
            else -> {
                // Any throwable not matched above gets this fixed text.
                errorView.forwardLink("Whoops, I'll be fix ASAP")
            }
        }
    }

}
