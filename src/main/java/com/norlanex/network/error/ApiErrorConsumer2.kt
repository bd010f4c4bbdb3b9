/*
 * Maps an RxJava error to a result on a PpobPresenter. HTTP failures are sorted by status code and
 * other throwables by type. Every branch first hides the progress indicator on the presenter's
 * view, then either shows a message or calls validateAuth when the message is exactly "revoke".
 * Messages come from fixed strings, from the JSON error body, or from the exception when the body
 * cannot be parsed. The consumer holds no state of its own between calls.
 */
package com.norlanex.network.error

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

/**
 * Turns a failed request into a message for the view; a "revoke" message re-validates the session instead.
 */
class ApiErrorConsumer2(val view: PpobPresenter) : io.reactivex.functions.Consumer<Throwable> {
    /**
     * Every path makes one hideProgress call and then one call to showError or validateAuth.
     */
    override fun accept(t: Throwable) {
        var message: String
        val responseBody: ResponseBody?  = when (t) {
            is HttpException -> t.response()?.errorBody()
            else -> null
        }
        // The error body is read into a string once, before any branch runs, because an OkHttp
        // body can be consumed only once. Without an HttpException or a body the string is empty,
        // and any later JSONObject parse of it throws.
        val responseBodyJson: String = responseBody?.string() ?: ""
        if (t is HttpException) {
            when {
                t.code() == 401 -> {
                    message = "Unauthenticated."
                    view.view.hideProgress()
                    when {
                        // Regex.matches needs the whole string to match, so "Unauthenticated."
                        // always goes to showError.
                        Regex("revoke").matches(message) -> view.validateAuth()
                        else -> view.view.showError(message)
                    }
                }
                t.code() == 403 -> {
                    // 403 is the only status whose fixed message is exactly "revoke", so it
                    // re-validates the session instead of showing an error.
                    message = "revoke"
                    view.view.hideProgress()
                    when {
                        Regex("revoke").matches(message) -> view.validateAuth()
                        else -> view.view.showError(message)
                    }
                }
                t.code() == 404 -> {
                    message = "not_found"
                    view.view.hideProgress()
                    when {
                        Regex("revoke").matches(message) -> view.validateAuth()
                        else -> view.view.showError(message)
                    }
                }
                t.code() == 422 -> {
                    // A body that is not JSON becomes an empty object, so the read of "data" fails
                    // and reaches the fallbacks below.
                    val json = try { JSONObject(responseBodyJson) } catch (e: JSONException) { JSONObject() }
                    try {
                        val jsonAryMesage = json.getJSONArray("data")
                        // Only the first entry is shown. For example, the body {"data":["Name is
                        // required","Email is taken"]} yields "Name is required".
                        message = jsonAryMesage.getString(0)
                        view.view.hideProgress()
                        when {
                            Regex("revoke").matches(message) -> view.validateAuth()
                            else -> view.view.showError(message)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // This path is reached when "data" is missing or not an array, or when the
                        // array is empty. It uses a top-level "message" string, otherwise the
                        // reason phrase from message().
                        message = json.optString("message", t.message().toString())
                        view.view.hideProgress()
                        when {
                            Regex("revoke").matches(message) -> view.validateAuth()
                            else -> view.view.showError(message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any non-JSON failure also falls back to the status line's reason phrase.
                        message = (t as HttpException).message().toString()
                        view.view.hideProgress()
                        when {
                            Regex("revoke").matches(message) -> view.validateAuth()
                            else -> view.view.showError(message)
                        }
                    }
                }
                t.code() == 500 -> {
                    // If the body is not JSON or has no "message" string, the reason phrase from
                    // the HTTP status line is shown.
                    try {
                        val json = JSONObject(responseBodyJson)
                        message = json.getString("message")
                        view.view.hideProgress()
                        when {
                            Regex("revoke").matches(message) -> view.validateAuth()
                            else -> view.view.showError(message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.view.hideProgress()
                        view.view.showError(t.message().toString())
                    }
                }
                t.code() == 429 -> {
                    // Unlike the other branches, this one shows the Throwable's message property
                    // instead of message().
                    message = t.message ?: ""
                    view.view.hideProgress()
                    when {
                        Regex("revoke").matches(message) -> view.validateAuth()
                        else -> view.view.showError(message)
                    }
                }
                else -> {
                    try {
                        // Any other status shows the body's "message" string. The catch shows the
                        // reason phrase when parsing fails.
                        val json = JSONObject(responseBodyJson)
                        message = json.getString("message")
                        view.view.hideProgress()
                        when {
                            Regex("revoke").matches(message) -> view.validateAuth()
                            else -> view.view.showError(message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.view.hideProgress()
                        view.view.showError(t.message().toString())
                    }
                }
            }
        } else {
            when (t) {
                is SocketTimeoutException -> {
                    message = "Request time out"
                    view.view.hideProgress()
                    when {
                        Regex("revoke").matches(message) -> view.validateAuth()
                        else -> view.view.showError(message)
                    }
                }
                is ConnectException -> {
                    // A null message becomes empty, fails both substring tests and ends in the
                    // else branch.
                    val msg = t.message ?: ""
                    // A message matching neither case gets the connection prompt too.
                    when {
                        // `or` evaluates both contains calls; either match gives the connection
                        // prompt.
                        msg.contains("Failed to ") or msg.contains("Unable to resolve host") -> {
                            message = "Please Check Your Connection"
                            view.view.hideProgress()
                            when {
                                Regex("revoke").matches(message) -> view.validateAuth()
                                else -> view.view.showError(message)
                            }
                        }
                        msg.contains("http") -> {
                            // The first nine characters are dropped, and the text from the tenth
                            // onward is shown.
                            message = msg.substring(9)
                            view.view.hideProgress()
                            when {
                                Regex("revoke").matches(message) -> view.validateAuth()
                                else -> view.view.showError(message)
                            }
                        }
                        else -> {
                            view.view.hideProgress()
                            view.view.showError("Please Check Your Connection")
                        }
                    }
                }
                is UnknownHostException -> {
                    message = "Please Check Your Connection"
                    view.view.hideProgress()
                    when {
                        Regex("revoke").matches(message) -> view.validateAuth()
                        else -> view.view.showError(message)
                    }
                }
                else -> {
                    // Any other throwable gets this fixed text, and its own details are not shown.
                    message = "Whoops, I'll be fix ASAP"
                    view.view.hideProgress()
                    when {
                        Regex("revoke").matches(message) -> view.validateAuth()
                        else -> view.view.showError(message)
                    }
                }
            }
        }
    }
}
