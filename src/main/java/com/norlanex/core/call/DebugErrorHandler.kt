/*
 * Turns a failed request's Throwable into a short text and logs it, as an RxJava Consumer that can
 * be passed as a subscribe error callback. HTTP errors are sorted by status code: 422 and the
 * remaining codes read their text from the JSON error body. Timeouts, connection failures and
 * unknown hosts get fixed texts, and anything else gets a generic text.
 */
package com.norlanex.core.call

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Takes the same branches as RequestErrorHandler, but sends each message to Timber.d with a
 * "FakeCall " prefix instead of to a view.
 */
class DebugErrorHandler<T> : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        when (e) {
            is HttpException -> {
                // The error body is read into a string once, so the 422 branch and the other-code
                // branch can both parse it.
                val errorBody = e.response()?.errorBody()?.string() ?: ""
                if (e.code() == 401) {
                    timber.log.Timber.d("FakeCall " + "Unauthenticated.")
                } else if (e.code() == 403) {
                    timber.log.Timber.d("FakeCall " + "revoke")
                } else if (e.code() == 404) {
                    timber.log.Timber.d("FakeCall " + "not_found")
                } else if (e.code() == 422) {
                    var message: String
                    // If a 422 body is not valid JSON, the stack trace is printed and nothing is
                    // logged.
                    val jsonObject = try {
                        JSONObject(errorBody)
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                        return
                    }
                    try{
                        // For a body like {"data":["Email taken"]}, this logs "Email taken". If
                        // "data" is missing or not an array, the next catch logs
                        // optString("message"), which is empty when that key is absent too.
                        val messageArray = jsonObject.getJSONArray("data")
                        message = messageArray.getString(0)
                        timber.log.Timber.d("FakeCall ${message}")
                    }catch (e:JSONException){
                        e.printStackTrace()
                        message = jsonObject.optString("message")
                        timber.log.Timber.d("FakeCall ${message}")
                    }catch (ex:Exception){
                        ex.printStackTrace()
                        // Inside this clause, e is still the HttpException, because only the
                        // JSONException clause above declares its own e; message() is the HTTP
                        // status message.
                        message = e.message().toString()
                        timber.log.Timber.d("FakeCall ${message}")
                    }
                } else if (e.code() == 429) {
                    timber.log.Timber.d("FakeCall " + (e.message ?: ""))
                } else {
                    try {
                        // When the body has no readable "message", code 500 logs the HTTP status
                        // message and other codes log nothing.
                        if (e.code() == 500) {
                            try {
                                val jObjError = JSONObject(errorBody)
                                val message = jObjError.getString("message")
                                timber.log.Timber.d("FakeCall ${message}")
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                timber.log.Timber.d("FakeCall " + e.message())
                            }

                        } else {
                            // For codes other than 500, a body that cannot be parsed or has no
                            // "message" goes to the outer catch, which prints the trace and logs
                            // nothing.
                            val jObjError = JSONObject(errorBody)
                            val message = jObjError.getString("message")
                            timber.log.Timber.d("FakeCall ${message}")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            is SocketTimeoutException -> {
                timber.log.Timber.d("FakeCall " + "Request time out")
            }
            is ConnectException -> {
                val message = e.message ?: ""
                // Messages containing "Failed to " or "Unable to resolve host" get the fixed
                // connection text.
                if (message.contains("Failed to ") || message.contains("Unable to resolve host")) {
                    timber.log.Timber.d("FakeCall " + "Please Check Your Connection")
                } else if (message.contains("http")) {
                    timber.log.Timber.d("FakeCall " + message.substring(9))
                }
            }
            is UnknownHostException -> {
                timber.log.Timber.d("FakeCall " + "Please Check Your Connection")
            }
            else -> {
                // Any other Throwable, including other I/O errors, gets the generic text.
                timber.log.Timber.d("FakeCall " + "Whoops, I\'ll be fix ASAP")
            }
        }
    }

}
