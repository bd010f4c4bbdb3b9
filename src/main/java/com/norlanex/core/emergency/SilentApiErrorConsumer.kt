/*
 * Handles a failed call by sending the user to presenter.logout(), whatever the throwable is. The
 * branches follow status codes and exception types, and the 422, 500 and other unlisted HTTP
 * statuses still parse the error body. Even so, no text is passed on and no view method is called,
 * so every path, including failed parses, ends in logout().
 */
package com.norlanex.core.emergency

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class SilentApiErrorConsumer<T> constructor(private val presenter: EmergencyPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {

        var callError = ""
        var errorMessage: String

        if (throwable is HttpException) {

            // The error body is read into a string once. A missing body leaves it empty, and the
            // JSON parses below treat that as a failure that still ends in logout().
            val body = throwable.response()?.errorBody()
            var response = ""
            if(body != null){
                response = body.string()
            }

            // 401, 403 and 404 log out at once without looking at the body.
            if (throwable.code() == 401) {

                presenter.logout()
            } else if(throwable.code() == 403){

                presenter.logout()
            } else if (throwable.code() == 404) {

                presenter.logout()
            } else if (throwable.code() == 422) {
                // An empty or non-JSON body is read as an empty object, so logout() is still reached.
                val jObjError = try { JSONObject(response) } catch (e: JSONException) { JSONObject() }
                try {
                    // A missing "data", a value that is not an array, or an empty array throws
                    // JSONException, and that catch logs out as well.
                    val jsonObject = jObjError.getJSONArray("data")
                    errorMessage = jsonObject.getString(0)

                    presenter.logout()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // If "message" is missing too, an empty string is used.
                    errorMessage = jObjError.optString("message")

                    presenter.logout()
                } catch (e: Exception) {
                    // Other failures from the try block are caught here and also end in logout().
                    e.printStackTrace()
                    errorMessage = throwable.message().toString()

                    presenter.logout()
                }
            } else if (throwable.code() == 500) {
                try {
                    // When the body has no string "message", the trace is printed and logout()
                    // still happens.
                    callError = JSONObject(response).getString("message")

                    presenter.logout()
                } catch (e: Exception) {
                    e.printStackTrace()

                    presenter.logout()
                }

            } else if (throwable.code() == 429) {
                throwable.message

                presenter.logout()
            } else {
                try {
                    // Unlisted statuses such as 400 or 502 parse "message" like 500 does, and both
                    // outcomes log out.
                    callError = JSONObject(response).getString("message")

                    presenter.logout()
                } catch (e: Exception) {
                    e.printStackTrace()

                    presenter.logout()
                }

            }
        } else if (throwable is SocketTimeoutException) {

            // Timeouts, connection failures and unresolved hosts log out the same way server
            // errors do.
            presenter.logout()
        } else if (throwable is ConnectException) {
            errorMessage = throwable.message ?: ""
            // A ConnectException whose message matches neither test also logs out.
            if (errorMessage.contains("Failed to ") || errorMessage.contains("Unable to resolve host")) {

                presenter.logout()
            } else if (errorMessage.contains("http")) {
                errorMessage = errorMessage.substring(9, errorMessage.length)

                presenter.logout()
            } else {
                presenter.logout()
            }
        } else if (throwable is UnknownHostException) {

            // UnknownHostException does not extend ConnectException, so it has its own branch,
            // which also logs out.
            presenter.logout()
        } else {

            // Any other throwable logs out too.
            presenter.logout()
        }
    }
}
