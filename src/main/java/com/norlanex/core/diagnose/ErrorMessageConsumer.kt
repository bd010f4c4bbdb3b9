/*
 * Turns an RxJava error into a user-facing message. It calls controller.logoutApi() when that
 * message is exactly "revoke" and otherwise passes it to controller.view.showErrorMessage. For
 * 401, 403, 404, timeouts, most connection failures and unknown errors the message is a fixed
 * string. For 422 it comes from the body's "data"[0] or "message", for 500 and unlisted codes from
 * the body's "message", and for 429 from the exception text. So only a server-supplied text, the
 * fixed 403 value or a trimmed connection message can trigger logout.
 */
package com.norlanex.core.diagnose

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorMessageConsumer<T>(private val controller: DiagnosePresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (e is HttpException) {
            val body: String? = e.response()?.errorBody()?.string()
            val errorBody: String = body ?: ""
            if (e.code() == 401) {
                val message = "Unauthenticated."
                // String.matches needs a whole-string match, so "Unauthenticated." never matches
                // and a 401 always shows that text.
                if (message.matches("revoke".toRegex())) {
                    controller.logoutApi()
                } else {
                    controller.view.showErrorMessage(message)
                }
            } else if (e.code() == 403) {
                val message = "revoke"
                // The fixed "revoke" always matches, so a 403 always calls logoutApi and never
                // shows a message.
                if (message.matches("revoke".toRegex())) {
                    controller.logoutApi()
                } else {
                    controller.view.showErrorMessage(message)
                }
            } else if (e.code() == 404) {
                val message = "not_found"
                // "not_found" never matches, so a 404 always shows it.
                if (message.matches("revoke".toRegex())) {
                    controller.logoutApi()
                } else {
                    controller.view.showErrorMessage(message)
                }
            } else if (e.code() == 422) {
                // A body that is not JSON becomes an empty object, so getJSONArray below throws
                // JSONException and the message comes from the JSONException handler.
                val responseBody = try { JSONObject(errorBody) } catch (ex: JSONException) { JSONObject() }
                try {
                    val errArray = responseBody.getJSONArray("data")
                    // Example: {"data":["revoke"]} logs out, while {"data":["Email taken"]} shows
                    // "Email taken"; {"data":[]} throws and falls to the handler.
                    val message = errArray.getString(0)
                    if (message.matches("revoke".toRegex()))
                        controller.logoutApi()
                    else
                        controller.view.showErrorMessage(message)
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                    // A present "message" field wins; without it the fallback is the HTTP reason
                    // phrase from e.message(), so a non-JSON 422 body shows that phrase.
                    val message = responseBody.optString("message", e.message().toString())
                    if (message.matches("revoke".toRegex()))
                        controller.logoutApi()
                    else
                        controller.view.showErrorMessage(message)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    val message = e.message().toString()
                    if (message.matches("revoke".toRegex()))
                        controller.logoutApi()
                    else
                        controller.view.showErrorMessage(message.toString())
                }
            } else if (e.code() == 500 || e.code() == 429) {
                if (e.code() == 500) {
                    // A body that is not JSON or has no "message" falls back to the HTTP reason
                    // phrase for that 500.
                    try {
                        val response = JSONObject(errorBody)
                        val message = response.getString("message")
                        if (message.matches("revoke".toRegex()))
                            controller.logoutApi()
                        else
                            controller.view.showErrorMessage(message)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        val message = e.message().toString()
                        if (message.matches("revoke".toRegex()))
                            controller.logoutApi()
                        else
                            controller.view.showErrorMessage(message)
                    }
                } else {
                    // On a Retrofit HttpException the Throwable message is "HTTP 429 " followed by
                    // the reason phrase, so it can never equal "revoke" and is always shown.
                    val message = e.message ?: ""
                    if (message.matches("revoke".toRegex()))
                        controller.logoutApi()
                    else
                        controller.view.showErrorMessage(message)
                }
            } else {
                // Any status not listed above, such as 400 or 502, logs out on
                // {"message":"revoke"}, shows any other "message", and otherwise falls back to the
                // reason phrase.
                try {
                    val response = JSONObject(errorBody)
                    val message = response.getString("message")
                    if (message.matches("revoke".toRegex()))
                        controller.logoutApi()
                    else
                        controller.view.showErrorMessage(message)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    val message = e.message().toString()
                    if (message.matches("revoke".toRegex()))
                        controller.logoutApi()
                    else
                        controller.view.showErrorMessage(message)
                }
            }
        } else if (e is SocketTimeoutException) {
            // This fixed text never matches "revoke", so a timeout always shows it.
            val message = "Request time out"
            if (message.matches("revoke".toRegex()))
                controller.logoutApi()
            else
                controller.view.showErrorMessage(message)
        } else if (e is ConnectException) {
            val message = e.message ?: ""
            // A ConnectException whose message has neither phrase nor "http" shows the
            // connection message.
            if (message.contains("Failed to ") || message.contains("Unable to resolve host")) {
                val msg = "Please Check Your Connection"
                if (msg.matches("revoke".toRegex()))
                    controller.logoutApi()
                else
                    controller.view.showErrorMessage(msg)
            } else if (message.contains("http")) {
                // Keeps the text from index 9 onward and logs out only if that remainder is
                // exactly "revoke".
                val res = message.substring(9)
                if (res.matches("revoke".toRegex()))
                    controller.logoutApi()
                else
                    controller.view.showErrorMessage(res)
            } else {
                controller.view.showErrorMessage("Please Check Your Connection")
            }
        } else if (e is UnknownHostException){
            val msg = "Please Check Your Connection"
            if (msg.matches("revoke".toRegex()))
                controller.logoutApi()
            else
                controller.view.showErrorMessage(msg)
        } else if ("Whoops, I'll be fix ASAP".matches("revoke".toRegex()))
            controller.logoutApi()
        else
            controller.view.showErrorMessage("Whoops, I'll be fix ASAP")
    }
}
