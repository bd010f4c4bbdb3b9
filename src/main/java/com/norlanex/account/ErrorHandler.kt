/*
 * Turns a failed request's Throwable into one outcome for the user. On every path it first calls
 * hideLoading on the view from EmergencyPresenter.viewOf(receiver), then calls either
 * receiver.logout() or showError with a message. HTTP errors are split by status code: 401, 403
 * and 404 get fixed texts, 422, 500 and other codes read text from the JSON error body, and 429
 * uses the throwable's own message. Timeouts and connection or host failures get fixed connection
 * texts, and any other exception gets a generic text. As an RxJava Consumer it serves as a
 * subscription's error callback and keeps no state between calls.
 */
package com.norlanex.account

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

// A message matching "revoke" logs the user out instead of being shown.
class ErrorHandler<T>(private val receiver: EmergencyPresenter) : Consumer<Throwable> {

    /**
     * Kotlin's Regex.matches needs the whole string to equal "revoke", so only a message that is
     * exactly that text logs out; a message that merely contains the word is shown.
     */
    override fun accept(throwable: Throwable) {
        var message: String
        if (throwable is HttpException) {
            // The error body is read once here and shared by every HTTP branch below; a missing
            // response or body gives an empty string instead of null.
            val body = throwable.response()?.errorBody()?.string() ?: ""
            val errorCode = throwable.code()
            // Branches are tried from the top, so the explicit codes are handled before the
            // catch-all further down; for example, a 404 never reaches the != 500 && != 429
            // branch.
            when {
                errorCode == 401 -> {
                    message = "Unauthenticated."
                    EmergencyPresenter.viewOf(receiver).hideLoading()
                    if (Regex("revoke").matches(message))
                        receiver.logout()
                    else EmergencyPresenter.viewOf(receiver).showError(message)
                }
                errorCode == 403 -> {
                    EmergencyPresenter.viewOf(receiver).hideLoading()
                    // This tests the literal "revoke" against itself, so the condition is always
                    // false and a 403 always calls logout.
                    if (!Regex("revoke").matches("revoke")) {
                        EmergencyPresenter.viewOf(receiver).showError("revoke")
                    } else {
                        receiver.logout()
                    }
                }
                errorCode == 404 -> {
                    message = "not_found"
                    EmergencyPresenter.viewOf(receiver).hideLoading()
                    if (Regex("revoke").matches(message))
                        receiver.logout()
                    else EmergencyPresenter.viewOf(receiver).showError(message)
                }
                errorCode == 422 -> {
                    // This is parsed outside the try. A body that is not a JSON object becomes an
                    // empty object, so it falls back below.
                    val jsonObject = try { JSONObject(body) } catch (e: JSONException) { JSONObject() }
                    try {
                        // For a body such as {"data":["Email taken"]}, "Email taken" is handled. A
                        // missing "data" key, a value that is not an array, or an empty array
                        // throws JSONException and moves to the block below.
                        val mainJsonArray = jsonObject.getJSONArray("data")
                        val errorMessage = mainJsonArray.getString(0)

                        EmergencyPresenter.viewOf(receiver).hideLoading()
                        if (Regex("revoke").matches(errorMessage))
                            receiver.logout()
                        else EmergencyPresenter.viewOf(receiver).showError(errorMessage)
                    } catch (e: JSONException) {
                        e.printStackTrace()

                        // If "message" is also missing, the exception's own message is used.
                        message = jsonObject.optString("message", throwable.message().toString())
                        EmergencyPresenter.viewOf(receiver).hideLoading()
                        if (!Regex("revoke").matches(message))
                            EmergencyPresenter.viewOf(receiver).showError(message)
                        else receiver.logout()
                    } catch (e: Exception) {
                        e.printStackTrace()

                        // Only exceptions other than JSONException from the block above reach this
                        // point; it uses the HTTP status message from retrofit's message(), not
                        // the body.
                        message = throwable.message().toString()
                        EmergencyPresenter.viewOf(receiver).hideLoading()
                        if (!Regex("revoke").matches(message))
                            EmergencyPresenter.viewOf(receiver).showError(message)
                        else receiver.logout()
                    }
                }
                // This covers every other code except 500 and 429. If the body has no "message",
                // the exception's own message is shown.
                errorCode != 500 && errorCode != 429 -> {
                    try {
                        // A body like {"message":"Account locked"} shows "Account locked". A body
                        // that is not a JSON object, or that has no "message", throws and lands in
                        // the catch below.
                        val jsonObject = JSONObject(body)
                        message = jsonObject.getString("message")
                        EmergencyPresenter.viewOf(receiver).hideLoading()
                        if (Regex("revoke").matches(message))
                            receiver.logout()
                        else EmergencyPresenter.viewOf(receiver).showError(message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        message = throwable.message().toString()
                        EmergencyPresenter.viewOf(receiver).hideLoading()
                        if (Regex("revoke").matches(message))
                            receiver.logout()
                        else EmergencyPresenter.viewOf(receiver).showError(message)
                    }
                }
                else -> {
                    // Only 429 and 500 reach this point. A 500 parses the body like the branch
                    // above, while a 429 ignores the body.
                    if (errorCode == 500) {
                        try {
                            val jsonObject = JSONObject(body)
                            message = jsonObject.getString("message")
                            EmergencyPresenter.viewOf(receiver).hideLoading()
                            if (Regex("revoke").matches(message))
                                receiver.logout()
                            else EmergencyPresenter.viewOf(receiver).showError(message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            message = throwable.message().toString()
                            EmergencyPresenter.viewOf(receiver).hideLoading()
                            if (Regex("revoke").matches(message))
                                receiver.logout()
                            else EmergencyPresenter.viewOf(receiver).showError(message)
                        }
                    } else {
                        // For 429 this is the Throwable's message property, not the status text
                        // from message() used in the other branches.
                        message = throwable.message ?: ""
                        EmergencyPresenter.viewOf(receiver).hideLoading()
                        if (!Regex("revoke").matches(message))
                            EmergencyPresenter.viewOf(receiver).showError(message)
                        else receiver.logout()
                    }
                }
            }
        } else if (throwable is SocketTimeoutException) {
            // This fixed text never equals "revoke", so this branch always shows it.
            message = "Request time out"
            EmergencyPresenter.viewOf(receiver).hideLoading()
            if (Regex("revoke").matches(message)) {
                receiver.logout()
            } else EmergencyPresenter.viewOf(receiver).showError(message)
        } else if (throwable is ConnectException) {
            // If the message contains neither text checked below, the connection prompt is shown.
            val error: String = throwable.message ?: ""
            if (error.contains("Failed to ") || error.contains("Unable to resolve host")) {
                message = "Please Check Your Connection"
                EmergencyPresenter.viewOf(receiver).hideLoading()
                if (Regex("revoke").matches(message))
                    receiver.logout()
                else EmergencyPresenter.viewOf(receiver).showError(message)
            } else if (error.contains("http")) {
                // Shows the message without its first nine characters; this is reached only when
                // neither connection text above matched.
                message = error.substring(9)
                EmergencyPresenter.viewOf(receiver).hideLoading()
                if (Regex("revoke").matches(message))
                    receiver.logout()
                else EmergencyPresenter.viewOf(receiver).showError(message)
            } else {
                // Unlike the branches above, this one skips the revoke check and shows the
                // connection prompt directly.
                EmergencyPresenter.viewOf(receiver).hideLoading()
                EmergencyPresenter.viewOf(receiver).showError("Please Check Your Connection")
            }
        } else if (throwable is UnknownHostException) {
            message = "Please Check Your Connection"
            EmergencyPresenter.viewOf(receiver).hideLoading()
            if (Regex("revoke").matches(message))
                receiver.logout()
            else EmergencyPresenter.viewOf(receiver).showError(message)
        } else {
            // Any other exception type ends here. The fixed text never matches "revoke", so it is
            // always shown.
            message = "Whoops, I'll be fix ASAP"
            EmergencyPresenter.viewOf(receiver).hideLoading()
            if (Regex("revoke").matches(message))
                receiver.logout()
            else EmergencyPresenter.viewOf(receiver).showError(message)
        }
    }
}
