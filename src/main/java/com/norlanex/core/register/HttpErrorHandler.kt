/*
 * Turns an error from an RxJava stream into one message on the register screen. HTTP errors are
 * sorted by status code. Some codes get a fixed text, and the rest read a message from the JSON
 * error body or fall back to the exception's own message. Network failures are sorted by exception
 * type and message text. Every branch calls hideProgress() and then showError() once on the view
 * that RegisterPresenter gives back, so the progress indicator is cleared whatever went wrong.
 */
package com.norlanex.core.register

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class HttpErrorHandler(private val view: RegisterPresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (e is HttpException) {
            val exception: HttpException = e
            // The error body is read once here and shared by every status branch below; when there
            // is no response or no error body it becomes an empty string, so JSON parsing of it
            // fails and the branch falls back.
            val body = exception.response()?.errorBody()?.string() ?: ""
            // Codes 401, 403 and 404 show fixed texts and never look at the body.
            if (exception.code() == 401) {
                view.getRegisterView().hideProgress()
                view.getRegisterView().showError("Unauthenticated.")
            } else if (exception.code() == 403) {
                view.getRegisterView().hideProgress()
                view.getRegisterView().showError("revoke")
            } else if (exception.code() == 404) {
                view.getRegisterView().hideProgress()
                view.getRegisterView().showError("not_found")
            } else if (exception.code() == 422) {
                // The body is parsed before the try; a non-JSON body becomes an empty object and
                // falls back below.
                val json = try { JSONObject(body) } catch (e: JSONException) { JSONObject() }
                try {
                    // A 422 body is expected to look like {"data":["Email taken","Name
                    // required"]}; only the first entry, "Email taken", is shown.
                    val error = json.getJSONArray("data").getString(0)
                    view.getRegisterView().hideProgress()
                    view.getRegisterView().showError(error)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A missing message falls back to the exception's own message.
                    val message = json.optString("message", exception.message().toString())
                    view.getRegisterView().hideProgress()
                    view.getRegisterView().showError(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val message = exception.message().toString()
                    view.getRegisterView().hideProgress()
                    view.getRegisterView().showError(message)
                }
            } else if (exception.code() == 500 || exception.code() == 429) {
                // A 500 shows the body's message. If the body is not JSON with a message, it shows
                // the exception's own message.
                if (exception.code() == 500) {
                    try {
                        val json = JSONObject(body)
                        val message = json.getString("message")
                        view.getRegisterView().hideProgress()
                        view.getRegisterView().showError(message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.getRegisterView().hideProgress()
                        view.getRegisterView().showError(exception.message().toString())
                    }

                } else {
                    // A 429 does not read the body and shows the throwable's message, or an empty
                    // string when that message is null.
                    view.getRegisterView().hideProgress()
                    view.getRegisterView().showError(e.message ?: "")
                }
            } else {
                // Every other status, for example 400 or 502, shows the body's "message" value if
                // it has one, otherwise the HTTP exception's message.
                try {
                    val json = JSONObject(body)
                    val message = json.getString("message")
                    view.getRegisterView().hideProgress()
                    view.getRegisterView().showError(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.getRegisterView().hideProgress()
                    view.getRegisterView().showError(exception.message().toString())
                }

            }
        } else {
            // cause is only filled and used by the ConnectException branch.
            var cause = ""
            if (e is SocketTimeoutException) {
                view.getRegisterView().hideProgress()
                view.getRegisterView().showError("Request time out")
            } else if (e is ConnectException) {
                cause = e.message ?: ""
                // Messages about a failed connection or an unresolved host are replaced by a
                // generic connection prompt.
                if (cause.contains("Failed to ") || cause.contains("Unable to resolve host")) {
                    view.getRegisterView().hideProgress()
                    view.getRegisterView().showError("Please Check Your Connection")
                } else if (cause.contains("http")) {
                    cause = cause.substring(9)
                    view.getRegisterView().hideProgress()
                    view.getRegisterView().showError(cause)
                } else {
                    view.getRegisterView().hideProgress()
                    view.getRegisterView().showError("Please Check Your Connection")
                }
            } else if (e is UnknownHostException) {
                view.getRegisterView().hideProgress()
                view.getRegisterView().showError("Please Check Your Connection")
            } else {
                view.getRegisterView().hideProgress()
                view.getRegisterView().showError("Whoops, I'll be fix ASAP")
            }
        }
    }

}
