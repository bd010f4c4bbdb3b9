/*
 * Turns a failed request's Throwable into a user-facing error message by calling showError on the
 * presenter's view, as an RxJava Consumer for subscribe error callbacks. HTTP errors are sorted by
 * status code: 422 and the remaining codes take their text from the JSON error body and fall back
 * to the HTTP status message. Timeouts, connection failures and unknown hosts get fixed texts, and
 * anything else gets a generic one.
 */
package com.norlanex.core.call

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class RequestErrorHandler<T>(private val view: CallPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        when (e) {
            is HttpException -> {
                val errorBody = e.response()?.errorBody()?.string() ?: ""
                // The status message is read up front so the fallbacks for 422 and other codes can
                // reuse it.
                val statusMessage = e.message().toString()
                if (e.code() == 401) {
                    view.view.showError("Unauthenticated.")
                } else if (e.code() == 403) {
                    view.view.showError("revoke")
                } else if (e.code() == 404) {
                    view.view.showError("not_found")
                } else if (e.code() == 422) {
                    var message: String
                    // An unparsable body becomes an empty object, so the "data" lookup fails and
                    // the message falls back to the status message.
                    val jsonObject = try { JSONObject(errorBody) } catch (ex: JSONException) { JSONObject() }
                    try{
                        // For a body like {"data":["Email taken"]}, "Email taken" is shown.
                        val messageArray = jsonObject.getJSONArray("data")
                        message = messageArray.getString(0)
                        view.view.showError("${message}")
                    }catch (e:JSONException){
                        e.printStackTrace()
                        // With no usable "data" array, {"message":"Invalid"} shows "Invalid"; if
                        // "message" is also absent, the status message is shown.
                        message = jsonObject.optString("message", statusMessage)
                        view.view.showError("${message}")
                    }catch (ex:Exception){
                        ex.printStackTrace()
                        // Here e still refers to the HttpException, since only the JSONException
                        // clause declares its own e.
                        message = e.message().toString()
                        view.view.showError("${message}")
                    }
                } else if (e.code() == 429) {
                    // For 429, the exception's own message text is shown rather than anything from
                    // the body.
                    view.view.showError(e.message ?: "")
                } else {
                    try {
                        // For a body such as {"message":"Server down"}, this shows "Server down".
                        // If parsing fails, the HTTP status message is shown: code 500 is caught by
                        // the inner catch, and other codes by the outer one.
                        if (e.code() == 500) {
                            try {
                                val jObjError = JSONObject(errorBody)
                                val message = jObjError.getString("message")
                                view.view.showError(message)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                view.view.showError(statusMessage)
                            }

                        } else {
                            val jObjError = JSONObject(errorBody)
                            val message = jObjError.getString("message")
                            view.view.showError(message)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.view.showError(statusMessage)
                    }
                }
            }
            is SocketTimeoutException -> {
                view.view.showError("Request time out")
            }
            is ConnectException -> {
                val message = e.message ?: ""
                // A message containing "Failed to " or "Unable to resolve host" shows the
                // connection prompt.
                if (message.contains("Failed to ") || message.contains("Unable to resolve host")) {
                    view.view.showError("Please Check Your Connection")
                } else if (message.contains("http")) {
                    view.view.showError(message.substring(9))
                } else {
                    // Unlike the logging handler, a ConnectException with any other message still
                    // shows the connection prompt.
                    view.view.showError("Please Check Your Connection")
                }
            }
            is UnknownHostException -> {
                view.view.showError("Please Check Your Connection")
            }
            else -> {
                // Any other Throwable, including other I/O errors, shows the generic message.
                view.view.showError("Whoops, I\'ll be fix ASAP")
            }
        }
    }

}
