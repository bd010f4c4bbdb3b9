package com.norlanex.account

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Each error's text goes only to p.a.c.a and nothing reaches the view. Most paths end in
 * forceLogout.
 */
class LoggingErrorHandler<T>(private val receiver: EmergencyPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        var message: String
        if (throwable is HttpException) {
            val body = throwable.response()?.errorBody()?.string() ?: ""
            val errorCode = throwable.code()
            when {
                errorCode == 401 -> {
                    message = "Unauthenticated."
                    p.a.c.a(message)
                }
                errorCode == 403 -> {
                    message = "revoke"
                    p.a.c.a(message)
                }
                errorCode == 404 -> {
                    message = "not_found"
                    p.a.c.a(message)
                }
                errorCode == 422 -> {
                    // A body that is not a JSON object is read as an empty object.
                    val jsonObject = try { JSONObject(body) } catch (e: JSONException) { JSONObject() }
                    try {
                        val jsonArray = jsonObject.getJSONArray("data")
                        val errorMessage = jsonArray.getString(0)
                        p.a.c.a(errorMessage)
                        receiver.forceLogout()
                        // Returning here keeps the forceLogout at the end from running a second
                        // time.
                        return
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // If "message" is missing too, an empty message is used and the logout
                        // still runs.
                        message = jsonObject.optString("message")
                        p.a.c.a(message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        message = throwable.message().toString()
                        p.a.c.a(message)
                    }
                }
                errorCode != 500 && errorCode != 429 -> {
                    try {
                        val jsonObject = JSONObject(body)
                        message = jsonObject.getString("message")
                        p.a.c.a(message)
                        receiver.forceLogout()
                        // Returning here avoids a second forceLogout at the end.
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
                        p.a.c.a(message)
                        receiver.forceLogout()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        receiver.forceLogout()
                        return
                    }
                }
                else -> {
                    // Only 429 reaches here, since 500 has its own branch.
                    message = throwable.message ?: ""
                    p.a.c.a(message)
                }
            }
        } else if (throwable is SocketTimeoutException) {
            message = "Request time out"
            p.a.c.a(message)
        } else if (throwable is ConnectException) {
            val error: String = throwable.message ?: ""
            if (error.contains("Failed to ") || error.contains("Unable to resolve host")) {
                message = "Please Check Your Connection"
                p.a.c.a(message)
            } else if (error.contains("http")) {
                // This drops the first 9 characters, and a message shorter than 9 throws.
                message = error.substring(9)
                p.a.c.a(message)
            }
        } else if (throwable is UnknownHostException) {
            message = "Please Check Your Connection"
            p.a.c.a(message)
        } else {
            message = "Whoops, I'll be fix ASAP"
            p.a.c.a(message)
        }

        // This is reached by 401, 403, 404 and 429, by the 422 fallbacks and by every non-HTTP
        // error.
        receiver.forceLogout()
    }
}
