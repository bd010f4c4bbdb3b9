/*
 * Reports a failed call on the view returned by EmergencyPresenter.viewOf, calling hideProgress
 * before showError on each handled path. For an HttpException the error body is read once into a
 * string and the branch is chosen by status code. 422 looks for a "data" array and then a
 * "message" field, while 500 and other unlisted statuses look only for "message", and all three
 * fall back to the HTTP status text. Network exceptions and any other throwable get fixed texts,
 * and nothing here triggers authentication or logout.
 */
package com.norlanex.core.emergency

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class PlainApiErrorConsumer<T> constructor(private val presenter: EmergencyPresenter) : Consumer<Throwable> {

    /**
     * The outer chain is checked in order, and a throwable that is none of the listed types
     * reaches the final fallback.
     */
    override fun accept(throwable: Throwable) {

        var callError = ""
        var errorMessage: String

        if (throwable is HttpException) {

            // The body can be consumed only once, so it is read into a string for all branches. A
            // missing response or body leaves the string empty.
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
                // For 403 the literal "revoke" is shown as the message.
                callError = "revoke"

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError(callError)
            } else if (throwable.code() == 404) {
                callError = "not_found"

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError(callError)
            } else if (throwable.code() == 422) {
                // An empty or non-object body is treated as an object with no fields.
                val jObjError = try { JSONObject(response) } catch (e: JSONException) { JSONObject() }
                try {
                    // {"data":["Email taken"]} shows "Email taken". If "data" is absent, is not an
                    // array, or is empty, JSONException is thrown and the next catch runs.
                    val jsonObject = jObjError.getJSONArray("data")
                    errorMessage = jsonObject.getString(0)

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(errorMessage)
                } catch (e: JSONException) {
                    // {"message":"Invalid"} shows "Invalid", while an empty body, parsed as {},
                    // shows the HTTP status text.
                    e.printStackTrace()
                    errorMessage = jObjError.optString("message", throwable.message().toString())

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(errorMessage)
                } catch (e: Exception) {
                    // This covers failures from the try block that are not JSON errors, such as
                    // ones raised inside the view calls.
                    e.printStackTrace()
                    errorMessage = throwable.message().toString()

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(errorMessage)
                }
            } else if (throwable.code() == 500) {
                try {
                    // If the body lacks a string "message", the trace is printed and the HTTP
                    // status message is shown.
                    callError = JSONObject(response).getString("message")

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(callError)
                } catch (e: Exception) {
                    e.printStackTrace()

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(throwable.message().toString())
                }

            } else if (throwable.code() == 429) {
                // This is the exception's message property, not the message() status text, with an
                // empty string when it is null.
                callError = throwable.message ?: ""

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError(callError)
            } else {
                // Statuses not listed above, such as 400 or 502, read "message" as 500 does.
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
            // A null message turns into an empty string and ends in the last branch below.
            errorMessage = throwable.message ?: ""
            // Messages that match neither check are reported as a connection problem.
            if (errorMessage.contains("Failed to ") || errorMessage.contains("Unable to resolve host")) {

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError("Please Check Your Connection")
            } else if (errorMessage.contains("http")) {
                // This is reached only when neither earlier phrase is present. It removes the
                // first nine characters, so a 40-character message keeps its last 31.
                errorMessage = errorMessage.substring(9, errorMessage.length)

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError(errorMessage)
            } else {

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError("Please Check Your Connection")
            }
        } else if (throwable is UnknownHostException) {

            // UnknownHostException is its own IOException type, not a ConnectException, so it is
            // handled here.
            EmergencyPresenter.viewOf(presenter).hideProgress()
            EmergencyPresenter.viewOf(presenter).showError("Please Check Your Connection")
        } else {
            // Any other throwable shows this fixed fallback text.
            callError = "Whoops, I'll be fix ASAP"

            EmergencyPresenter.viewOf(presenter).hideProgress()
            EmergencyPresenter.viewOf(presenter).showError(callError)
        }
    }
}
