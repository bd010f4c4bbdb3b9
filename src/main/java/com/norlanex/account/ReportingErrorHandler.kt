/*
 * Turns a failed request's Throwable into a single reaction on the view from
 * EmergencyPresenter.viewOf(receiver). Every path first calls hideLoading, then calls either
 * receiver.logout() or showError. HTTP errors are split by status: 401, 403 and 404 get fixed
 * texts, 422, 500 and other codes read the JSON error body, and 429 uses the throwable's own
 * message. When a 500 or other non-422 body cannot be parsed, the status message is shown directly
 * without the revoke check.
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
class ReportingErrorHandler<T>(private val receiver: EmergencyPresenter) : Consumer<Throwable> {

    /**
     * Regex.matches needs the whole string to equal "revoke", so only a message that is exactly
     * that text logs out.
     */
    override fun accept(throwable: Throwable) {
        var message: String
        if (throwable is HttpException) {
            // Read once and shared by every HTTP branch; a missing response or body gives an empty
            // string instead of null.
            val body = throwable.response()?.errorBody()?.string() ?: ""
            val errorCode = throwable.code()
            // Branches are tried from the top, so 401, 403, 404 and 422 are handled before the
            // catch-all further down.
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
                    // The literal "revoke" always matches itself, so this condition is false and a
                    // 403 always calls logout.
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
                    // A body that is not a JSON object is treated as an empty object.
                    val jsonObject = try { JSONObject(body) } catch (e: JSONException) { JSONObject() }
                    try {
                        // For {"data":["Email taken"]}, "Email taken" is handled. A missing "data"
                        // key, a value that is not an array, or an empty array throws
                        // JSONException into the block below.
                        val mainJsonArray = jsonObject.getJSONArray("data")
                        val errorMessage = mainJsonArray.getString(0)

                        EmergencyPresenter.viewOf(receiver).hideLoading()
                        if (Regex("revoke").matches(errorMessage))
                            receiver.logout()
                        else EmergencyPresenter.viewOf(receiver).showError(errorMessage)
                    } catch (e: JSONException) {
                        e.printStackTrace()

                        // A missing "message" falls back to the exception's message.
                        message = jsonObject.optString("message", throwable.message().toString())
                        EmergencyPresenter.viewOf(receiver).hideLoading()
                        if (!Regex("revoke").matches(message))
                            EmergencyPresenter.viewOf(receiver).showError(message)
                        else receiver.logout()
                    } catch (e: Exception) {
                        e.printStackTrace()

                        // Only exceptions other than JSONException reach this point; it shows or
                        // checks retrofit's HTTP status message, not the body.
                        message = throwable.message().toString()
                        EmergencyPresenter.viewOf(receiver).hideLoading()
                        if (!Regex("revoke").matches(message))
                            EmergencyPresenter.viewOf(receiver).showError(message)
                        else receiver.logout()
                    }
                }
                // This covers all codes but 500 and 429. A parse failure hides loading and shows
                // the exception's message.
                errorCode != 500 && errorCode != 429 -> {
                    try {
                        // A body like {"message":"Account locked"} shows "Account locked" unless
                        // the text is exactly "revoke".
                        val jsonObject = JSONObject(body)
                        message = jsonObject.getString("message")
                        EmergencyPresenter.viewOf(receiver).hideLoading()
                        if (Regex("revoke").matches(message))
                            receiver.logout()
                        else EmergencyPresenter.viewOf(receiver).showError(message)
                    } catch (e: Exception) {
                        // This catch skips the revoke check, so whatever message() returns is
                        // shown as it is.
                        e.printStackTrace()
                        EmergencyPresenter.viewOf(receiver).hideLoading()
                        EmergencyPresenter.viewOf(receiver).showError(throwable.message().toString())
                    }
                }
                else -> {
                    // Only 429 and 500 reach this point; a 500 parses the body, while a 429
                    // ignores it.
                    if (errorCode == 500) {
                        try {
                            val jsonObject = JSONObject(body)
                            message = jsonObject.getString("message")
                            EmergencyPresenter.viewOf(receiver).hideLoading()
                            if (Regex("revoke").matches(message))
                                receiver.logout()
                            else EmergencyPresenter.viewOf(receiver).showError(message)
                        } catch (e: Exception) {
                            // As in the branch above, a failed parse shows the status message with
                            // no revoke check.
                            e.printStackTrace()
                            EmergencyPresenter.viewOf(receiver).hideLoading()
                            EmergencyPresenter.viewOf(receiver).showError(throwable.message().toString())
                        }
                    } else {
                        // For 429 this is the Throwable's message property, not the status text
                        // from message().
                        message = throwable.message ?: ""
                        EmergencyPresenter.viewOf(receiver).hideLoading()
                        if (!Regex("revoke").matches(message))
                            EmergencyPresenter.viewOf(receiver).showError(message)
                        else receiver.logout()
                    }
                }
            }
        } else if (throwable is SocketTimeoutException) {
            // The fixed timeout text never equals "revoke", so it is always shown.
            message = "Request time out"
            EmergencyPresenter.viewOf(receiver).hideLoading()
            if (Regex("revoke").matches(message)) {
                receiver.logout()
            } else EmergencyPresenter.viewOf(receiver).showError(message)
        } else if (throwable is ConnectException) {
            // When the message contains neither text below, the connection prompt is shown.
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
                // This branch skips the revoke check and shows the connection prompt directly.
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
            // Any other exception type ends here with a fixed text, which the revoke check never
            // matches.
            message = "Whoops, I'll be fix ASAP"
            EmergencyPresenter.viewOf(receiver).hideLoading()
            if (Regex("revoke").matches(message))
                receiver.logout()
            else EmergencyPresenter.viewOf(receiver).showError(message)
        }
    }
}
