/*
 * Turns an RxJava error into a call to controller.view.hideProgress() followed by
 * controller.view.showError with a message. The message is chosen the same way as for the
 * user-facing message consumer, but it never logs out: a 403 shows the text "revoke". Each branch
 * hides progress before showing the error, so the indicator is dismissed whichever path the error
 * takes.
 */
package com.norlanex.core.diagnose

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorViewConsumer<T>(private val controller: DiagnosePresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (e is HttpException) {
            // The body stream can be read only once, so it is read here for all status branches; a
            // missing body becomes an empty string.
            val body: String? = e.response()?.errorBody()?.string()
            val errorBody: String = body ?: ""
            if (e.code() == 401) {
                controller.view.hideProgress()
                controller.view.showError("Unauthenticated.")
            } else if (e.code() == 403) {
                controller.view.hideProgress()
                controller.view.showError("revoke")
            } else if (e.code() == 404) {
                controller.view.hideProgress()
                controller.view.showError("not_found")
            } else if (e.code() == 422) {
                // A body that is not JSON becomes an empty object, so getJSONArray throws
                // JSONException and the JSONException handler supplies the message.
                val responseBody = try { JSONObject(errorBody) } catch (ex: JSONException) { JSONObject() }
                try {
                    val errArray = responseBody.getJSONArray("data")
                    val message = errArray.getString(0)
                    controller.view.hideProgress()
                    controller.view.showError(message)
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                    // Example: {"message":"Invalid input"} shows "Invalid input"; a body with
                    // neither "data" nor "message" shows the HTTP reason phrase from e.message().
                    val message = responseBody.optString("message", e.message())
                    controller.view.hideProgress()
                    controller.view.showError(message)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    val message = e.message().toString()
                    controller.view.hideProgress()
                    controller.view.showError(message.toString())
                }
            } else if (e.code() == 500 || e.code() == 429) {
                if (e.code() == 500) {
                    // If the 500 body is not JSON or lacks "message", the exception's own
                    // message is shown.
                    try {
                        val response = JSONObject(errorBody)
                        val message = response.getString("message")
                        controller.view.hideProgress()
                        controller.view.showError(message)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        controller.view.hideProgress()
                        controller.view.showError(e.message())
                    }
                } else {
                    // For a 429 the Throwable message on a Retrofit HttpException reads "HTTP 429
                    // " plus the reason phrase, so the status code is shown too.
                    val message = e.message ?: ""
                    controller.view.hideProgress()
                    controller.view.showError(message)
                }
            } else {
                // Any status not listed above shows the body's "message", or the reason phrase
                // when the body is not JSON or lacks that field.
                try {
                    val response = JSONObject(errorBody)
                    val message = response.getString("message")
                    controller.view.hideProgress()
                    controller.view.showError(message)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    controller.view.hideProgress()
                    controller.view.showError(e.message())
                }
            }
        } else if (e is SocketTimeoutException) {
            controller.view.hideProgress()
            controller.view.showError("Request time out")
        } else if (e is ConnectException) {
            val message = e.message ?: ""
            // The phrase checks run first, so a message holding both a phrase and "http" shows the
            // connection text rather than a trimmed one.
            if (message.contains("Failed to ") || message.contains("Unable to resolve host")) {
                controller.view.hideProgress()
                controller.view.showError("Please Check Your Connection")
            } else if (message.contains("http")) {
                // Shows the message from index 9 onward.
                val res = message.substring(9)
                controller.view.hideProgress()
                controller.view.showError(res)
            } else {
                controller.view.hideProgress()
                controller.view.showError("Please Check Your Connection")
            }
        } else if (e is UnknownHostException){
            controller.view.hideProgress()
            controller.view.showError("Please Check Your Connection")
        } else {
            controller.view.hideProgress()
            controller.view.showError("Whoops, I'll be fix ASAP")
        }
    }
}
