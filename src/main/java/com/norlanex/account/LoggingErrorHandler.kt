/*
 * Handles a failed request's Throwable by logging a text taken from it through Timber, then
 * calling receiver.forceLogout() exactly once, either before an early return or at the end of
 * accept. The text follows a split by case: fixed texts for 401, 403, 404, timeouts and connection
 * failures; JSON body fields for 422, 500 and other codes; and the throwable's message for 429.
 */
package com.norlanex.account

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Each error's text goes only to Timber.d and nothing reaches the view. Most paths end in
 * forceLogout.
 */
class LoggingErrorHandler<T>(private val receiver: EmergencyPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        var message: String
        if (throwable is HttpException) {
            // Read once and reused by every HTTP branch; a missing response or body gives an empty
            // string instead of null.
            val body = throwable.response()?.errorBody()?.string() ?: ""
            val errorCode = throwable.code()
            when {
                errorCode == 401 -> {
                    message = "Unauthenticated."
                    timber.log.Timber.d(message)
                }
                errorCode == 403 -> {
                    message = "revoke"
                    timber.log.Timber.d(message)
                }
                errorCode == 404 -> {
                    message = "not_found"
                    timber.log.Timber.d(message)
                }
                errorCode == 422 -> {
                    // A body that is not a JSON object is read as an empty object.
                    val jsonObject = try { JSONObject(body) } catch (e: JSONException) { JSONObject() }
                    try {
                        // For {"data":["Email taken"]} this logs "Email taken" and returns after
                        // its own forceLogout call, so the call at the end of accept is skipped.
                        val jsonArray = jsonObject.getJSONArray("data")
                        val errorMessage = jsonArray.getString(0)
                        timber.log.Timber.d(errorMessage)
                        receiver.forceLogout()
                        return
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // If "message" is missing too, an empty message is used and the logout
                        // still runs.
                        message = jsonObject.optString("message")
                        timber.log.Timber.d(message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Only exceptions other than JSONException reach this point. It logs
                        // retrofit's HTTP status message and then falls through to the final
                        // forceLogout.
                        message = throwable.message().toString()
                        timber.log.Timber.d(message)
                    }
                }
                errorCode != 500 && errorCode != 429 -> {
                    try {
                        // Both the try and the catch log out and return. The catch logs no text,
                        // only the stack trace.
                        val jsonObject = JSONObject(body)
                        message = jsonObject.getString("message")
                        timber.log.Timber.d(message)
                        receiver.forceLogout()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        receiver.forceLogout()
                        return
                    }
                }
                errorCode == 500 -> {
                    try {
                        val jsonObject = JSONObject(body)
                        message = jsonObject.getString("message")
                        timber.log.Timber.d(message)
                        receiver.forceLogout()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        receiver.forceLogout()
                        return
                    }
                }
                else -> {
                    // Only 429 reaches this branch, because every other code matched a branch
                    // above.
                    message = throwable.message ?: ""
                    timber.log.Timber.d(message)
                }
            }
        } else if (throwable is SocketTimeoutException) {
            message = "Request time out"
            timber.log.Timber.d(message)
        } else if (throwable is ConnectException) {
            val error: String = throwable.message ?: ""
            if (error.contains("Failed to ") || error.contains("Unable to resolve host")) {
                message = "Please Check Your Connection"
                timber.log.Timber.d(message)
            } else if (error.contains("http")) {
                // Logs the message without its first nine characters. A ConnectException whose
                // message contains none of the three texts checked here logs nothing, but still
                // logs out below.
                message = error.substring(9)
                timber.log.Timber.d(message)
            }
        } else if (throwable is UnknownHostException) {
            message = "Please Check Your Connection"
            timber.log.Timber.d(message)
        } else {
            message = "Whoops, I'll be fix ASAP"
            timber.log.Timber.d(message)
        }

        // Every path that did not return early logs out here, so each call to accept logs out
        // exactly once.
        receiver.forceLogout()
    }
}
