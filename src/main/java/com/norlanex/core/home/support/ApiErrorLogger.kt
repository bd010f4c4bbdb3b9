/*
 * Applies the same text selection as ApiErrorHandler to a failed call, but only writes the chosen
 * text to the debug log through Timber, with no view or presenter involved. So a 403 just logs
 * "revoke" and triggers nothing. Some failures log nothing through Timber: a 500 or other unlisted
 * code whose body has no readable "message" only prints the stack trace. A ConnectException whose
 * message has neither of the tested texts nor "http" returns without logging.
 */
package com.norlanex.core.home.support

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Logs why the MartBox id request failed.
 */
class ApiErrorLogger<in T> : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        val responseBody: String
        var error: String
        when (t) {
            is HttpException -> {
                // Read once into a string; a null response or body gives "".
                responseBody = t.response()?.errorBody()?.string() ?: ""
                when {
                    // The fixed texts for 401, 403 and 404 are logged as they are, with no further
                    // handling.
                    t.code() == 401 -> {
                        error = "Unauthenticated."

                        Timber.d("getMartBoxId: error: $error")
                    }
                    t.code() == 403 -> {
                        error = "revoke"

                        Timber.d("getMartBoxId: error: $error")
                    }
                    t.code() == 404 -> {
                        error = "not_found"

                        Timber.d("getMartBoxId: error: $error")
                    }
                    // 422 logs the first "data" item, so {"data":["a","b"]} logs "a". Without one
                    // it logs the body's "message", and failing that the status message.
                    t.code() == 422 -> {
                        // A body that is not a JSON object is treated as an empty one.
                        val jsonErrorMsg = try {
                            JSONObject(responseBody)
                        } catch (e: JSONException) {
                            JSONObject()
                        }
                        try {
                            val firstError = jsonErrorMsg.getJSONArray("data").getString(0)
                            error = firstError

                            Timber.d("getMartBoxId: error: $error")
                        } catch (e: JSONException) {
                            e.printStackTrace()

                            // If "message" is missing too, the HTTP status message is logged.
                            val firstError = jsonErrorMsg.optString("message", t.message().toString())
                            error = firstError

                            Timber.d("getMartBoxId: error: $error")
                        } catch (e: Exception) {
                            e.printStackTrace()

                            error = t?.message().toString()

                            Timber.d("getMartBoxId: error: $error")
                        }
                    }
                    // For 429 the Throwable's own message is logged; only 500 parses the body.
                    t.code() == 500 || t.code() == 429 -> {
                        if (t.code() == 500) {
                            try {
                                val jsonErrorMsg = JSONObject(responseBody)
                                val firstError = jsonErrorMsg.getString("message")
                                error = firstError

                                Timber.d("getMartBoxId: error: $error")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Stops a 500 from also logging the 429 text below.
                            return
                        }
                        error = t.message ?: ""

                        Timber.d("getMartBoxId: error: $error")
                    }
                    else -> {
                        try {
                            val jsonErrorMsg = JSONObject(responseBody)
                            val firstError = jsonErrorMsg.getString("message")
                            error = firstError

                            Timber.d("getMartBoxId: error: $error")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return
                    }
                }
            }
            is SocketTimeoutException -> {
                error = "Request time out"

                Timber.d("getMartBoxId: error: $error")
            }
            is ConnectException -> {
                val throwableMessage = t.message ?: ""
                // Either of these texts logs the generic connection message.
                if (throwableMessage.contains("Failed to ")
                    || throwableMessage.contains("Unable to resolve host")
                ) {
                    error = "Please Check Your Connection"

                    Timber.d("getMartBoxId: error: $error")
                } else {
                    //cutting string
                    if (!throwableMessage.contains("http")) {
                        // A message without "http", including a null one read as "", is not
                        // logged.
                        return
                    }
                    // Logs the message without its first nine characters.
                    val clipError = throwableMessage.substring(9)

                    Timber.d("getMartBoxId: error: $clipError")
                }
            }
            is UnknownHostException -> {
                error = "Please Check Your Connection"

                Timber.d("getMartBoxId: error: $error")
            }
            else -> {
                // Any other throwable logs this fixed text, not its own message.
                error = "Whoops, I'll be fix ASAP"

                Timber.d("getMartBoxId: error: $error")
            }
        }
    }
}
