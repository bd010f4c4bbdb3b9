/*
 * Turns an error from an RxJava error path into one user-facing message and passes it to the
 * presenter's onAuthError at most once. HTTP failures are sorted by status code, and the error
 * body is read as JSON where the server's text is wanted. Network failures are sorted by exception
 * type instead. Each branch either reports and returns early, or sets exception for the single
 * report at the end.
 */
package com.norlanex.core.notification

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Results leave only through presenter.onAuthError; nothing is returned or rethrown.
 */
class ErrorConsumer<T>(private val presenter: NotificationPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        var msg: String? = ""
        val exception: String
        if (e is HttpException) {
            // The error body is read into a string once here and reused by the JSON branches
            // below. A missing response or body becomes an empty string, which makes JSONObject
            // throw and sends those branches to their fallbacks.
            msg = e.response()?.errorBody()?.string()
            if (msg == null) msg = ""
            // Only 401, 403 and 404 set exception and fall through to the final report; every
            // other code reports inside its own branch and returns.
            exception = when (e.code()) {
                401 -> "Unauthenticated."
                403 -> "revoke"
                404 -> "not_found"
                422 -> {
                    // For 422 the first element of the body's data array is preferred. If the body
                    // parses but has no such array, its message field is used, and failing that
                    // the HTTP status message. For example, a body holding only a message field
                    // reports that field's text.
                    val jsonObject = try {
                        JSONObject(msg)
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                        presenter.onAuthError(e.message().toString())
                        return
                    }
                    try {
                        val message = jsonObject.getJSONArray("data").getString(0)
                        presenter.onAuthError(message)
                        return
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                        presenter.onAuthError(jsonObject.optString("message", e.message().toString()))
                        return

                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        presenter.onAuthError(e.message().toString())
                        return
                    }
                }
                429 -> {
                    presenter.onAuthError(e.message ?: "")
                    return
                }
                // The 500 branch and the default branch both use the body's message field, falling
                // back to the HTTP status message when the body is not JSON or lacks that field.
                500 -> {
                    try {
                        val json = JSONObject(msg)
                        val message = json.getString("message")
                        presenter.onAuthError(message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        presenter.onAuthError(e.message().toString())
                    }
                    return
                }
                else -> {
                    try {
                        val json = JSONObject(msg)
                        presenter.onAuthError(json.getString("message"))
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        presenter.onAuthError(e.message().toString())
                    }
                    return
                }
            }

        } else {
            if (e is SocketTimeoutException) {
                exception = "Request time out"
            } else if (e is ConnectException) {
                msg = e.message
                if (msg == null) msg = ""
                // Connection failures are judged by their message text; text containing http is
                // shown without its first nine characters.
                if (msg.contains("Failed to ") || msg.contains("Unable to resolve host")) {
                    presenter.onAuthError("Please Check Your Connection")
                } else if (msg.contains("http")) {
                    presenter.onAuthError(msg.substring(9))
                }
                return
            } else if (e is UnknownHostException) {
                presenter.onAuthError("Please Check Your Connection")
                return
            } else {
                // Any other throwable type gets this fixed fallback text.
                exception = "Whoops, I'll be fix ASAP"
            }
        }

        presenter.onAuthError(exception)
    }
}
