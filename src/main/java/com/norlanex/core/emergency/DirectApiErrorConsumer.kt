/*
 * Reports a failed call on the view returned by EmergencyPresenter.viewOf: each handled path calls
 * hideProgress and then showError, with no auth or logout step. Even a 403 only displays its text.
 * For an HttpException the error body is read once into a string and the branch is chosen by
 * status code. The 422, 500 and other unlisted statuses parse that string with org.json and fall
 * back to the HTTP status text. Network exceptions and every other throwable get fixed texts.
 */
package com.norlanex.core.emergency

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class DirectApiErrorConsumer<T> constructor(private val presenter: EmergencyPresenter) : Consumer<Throwable> {

    /**
     * The first matching type in the chain wins, and only the HttpException branch reads the
     * response.
     */
    override fun accept(throwable: Throwable) {

        var callError = ""
        var errorMessage: String

        if (throwable is HttpException) {

            // The error body can be consumed only once, so it is read here. If there is no
            // response or no body the string stays empty, and every JSON parse below throws.
            val body = throwable.response()?.errorBody()
            var response = ""
            if(body != null){
                response = body.string()
            }

            if (throwable.code() == 401) {
                callError = "Unauthenticated."

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError(callError)
            } else if(throwable.code() == 403){
                // For 403 the literal "revoke" is what the user sees, and no other action is
                // taken.
                callError = "revoke"

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError(callError)
            } else if (throwable.code() == 404) {
                callError = "not_found"

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError(callError)
            } else if (throwable.code() == 422) {
                // Parsed outside the try: a body that is not a JSON object shows the HTTP status
                // message instead.
                val jObjError = try {
                    JSONObject(response)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(throwable.message().toString())
                    return
                }
                try {
                    // A body of {"data":["Email taken"]} shows "Email taken". A missing "data", a
                    // value that is not an array, or an empty array throws JSONException.
                    val jsonObject = jObjError.getJSONArray("data")
                    errorMessage = jsonObject.getString(0)

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(errorMessage)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // At this point the body is a valid object. {"message":"Invalid"} shows
                    // "Invalid", and {} shows the HTTP status text.
                    errorMessage = jObjError.optString("message", throwable.message().toString())

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(errorMessage)
                } catch (e: Exception) {
                    // This catches failures from the try block that are not JSON errors, including
                    // ones thrown by the view calls, and shows the HTTP status text.
                    e.printStackTrace()
                    errorMessage = throwable.message().toString()

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(errorMessage)
                }
            } else if (throwable.code() == 500) {
                try {
                    // With no string "message" in the body a trace is printed and the HTTP status
                    // message is shown.
                    callError = JSONObject(response).getString("message")

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(callError)
                } catch (e: Exception) {
                    e.printStackTrace()
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(throwable.message().toString())
                }

            } else if (throwable.code() == 429) {
                // This reads the exception's own message property rather than message(), and uses
                // an empty string when it is null.
                callError = throwable.message ?: ""

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError(callError)
            } else {
                // Other statuses, such as 400 or 502, take "message" from the body as 500 does and
                // fall back to the status text.
                try {
                    callError = JSONObject(response).getString("message")

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(callError)
                } catch (e: Exception) {
                    e.printStackTrace()
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(throwable.message().toString())
                }

            }
        } else if (throwable is SocketTimeoutException) {
            callError = "Request time out"

            EmergencyPresenter.viewOf(presenter).hideProgress()
            EmergencyPresenter.viewOf(presenter).showError(callError)
        } else if (throwable is ConnectException) {
            // A null message becomes empty, matches neither test below, and so shows the
            // connection text.
            errorMessage = throwable.message ?: ""
            // A message matching neither check is reported as a connection problem.
            if (errorMessage.contains("Failed to ") || errorMessage.contains("Unable to resolve host")) {

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError("Please Check Your Connection")
            } else if (errorMessage.contains("http")) {
                // The earlier tests take precedence, so a message with "Failed to " never gets
                // here. This line drops the first nine characters: a 40-character message shows
                // its last 31.
                errorMessage = errorMessage.substring(9, errorMessage.length)

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError(errorMessage)
            } else {
                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError("Please Check Your Connection")
            }
        } else if (throwable is UnknownHostException) {

            // UnknownHostException does not extend ConnectException, so an unresolved host is
            // handled here, not by the host-text test above.
            EmergencyPresenter.viewOf(presenter).hideProgress()
            EmergencyPresenter.viewOf(presenter).showError("Please Check Your Connection")
        } else {
            // Any other throwable ends with this fixed fallback text.
            callError = "Whoops, I'll be fix ASAP"

            EmergencyPresenter.viewOf(presenter).hideProgress()
            EmergencyPresenter.viewOf(presenter).showError(callError)
        }
    }
}
