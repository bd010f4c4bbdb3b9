/*
 * Turns a failed request's Throwable into a message on the EmergencyPresenter's view, hiding
 * progress before showing the error on every branch. As an RxJava Consumer it can be passed as the
 * error callback of a subscription. Network failures such as timeouts, refused connections and
 * unknown hosts map to fixed texts, while HttpException responses are handled by status code,
 * reading a JSON error body where the branch expects one. The view is looked up through
 * EmergencyPresenter.viewOf for each call.
 */
package com.norlanex.core.emergency

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class HttpErrorHandler<T>(private val presenter: EmergencyPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        var error: String

        // Failures other than HTTP ones carry no response body, so only the exception type and its
        // message choose the text.
        if (e !is HttpException) {
            if (e is SocketTimeoutException) {
                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError("Request time out")
            } else if (e is ConnectException) {
                val message = e.message ?: ""
                // These messages get the connection text, which
                // AddEmergencyContactActivity.showError replaces with its no-internet string
                // because it contains "Connection".
                if (message.contains("Failed to ") || message.contains("Unable to resolve host")) {
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError("Please Check Your Connection")
                } else if (message.contains("http")) {
                    // Shows the message without its first 9 characters.
                    error = message.substring(9)
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(error)
                } else {
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError("Please Check Your Connection")
                }
            } else if (e is UnknownHostException) {

                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError("Please Check Your Connection")

            } else {
                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError("Whoops, I'll be fix ASAP")

            }

        } else {
            val exception = e as HttpException
            // The error body is read as a string once here and parsed by the branches below; it is
            // empty when there is no body.
            val message = exception.response()?.errorBody()?.string() ?: ""


            var rootJson: JSONObject
            when {
                // 401, 403 and 404 show fixed texts without reading the body.
                exception.code() == 401 -> {
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError("Unauthenticated.")
                }
                exception.code() == 403 -> {
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError("revoke")
                }
                exception.code() == 404 -> {
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError("not_found")
                }
                exception.code() == 422 -> {
                    // A body that is not JSON becomes an empty object, so getJSONArray throws and
                    // the catch falls back to "message". For {"data":["Phone already used"]} the
                    // first array item, "Phone already used", is shown.
                    rootJson = try { JSONObject(message) } catch (ex: JSONException) { JSONObject() }
                    try {
                        val dataJSONArray = rootJson.getJSONArray("data")
                        error = dataJSONArray.getString(0)
                        EmergencyPresenter.viewOf(presenter).hideProgress()
                        EmergencyPresenter.viewOf(presenter).showError(error)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // optString falls back to the HTTP reason text when the body has no
                        // "message".
                        error = rootJson.optString("message", exception.message())
                        EmergencyPresenter.viewOf(presenter).hideProgress()
                        EmergencyPresenter.viewOf(presenter).showError(error)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        error = exception.message().toString()
                        EmergencyPresenter.viewOf(presenter).hideProgress()
                        EmergencyPresenter.viewOf(presenter).showError(error)
                    }

                }
                // A 500 reads "message" from the JSON body and falls back to the HTTP reason; a
                // 429 shows the exception's own message instead.
                exception.code() == 500 || exception.code() == 429 -> {
                    if (exception.code() == 500) {
                        try {
                            rootJson = JSONObject(message)
                            error = rootJson.getString("message")
                            EmergencyPresenter.viewOf(presenter).hideProgress()
                            EmergencyPresenter.viewOf(presenter).showError(error)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            EmergencyPresenter.viewOf(presenter).hideProgress()
                            EmergencyPresenter.viewOf(presenter).showError(exception.message())
                        }

                    } else {
                        error = e.message ?: ""
                        EmergencyPresenter.viewOf(presenter).hideProgress(); EmergencyPresenter.viewOf(presenter).showError(error)
                    }
                }
                else -> try {
                    val rootObj = JSONObject(message)
                    error = rootObj.getString("message")
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(error)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(e.message ?: "")
                }

            }
        }

    }
}
