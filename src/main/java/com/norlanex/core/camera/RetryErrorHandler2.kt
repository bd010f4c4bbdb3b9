/*
 * Turns a failed camera request into a reaction on CameraPresenter. It picks an error text from
 * the Throwable kind, the HTTP status and the JSON error body. It then passes the stored request
 * tag to validateAuth, or shows the text with the stored error type. Branches that handle the
 * error themselves return early. The others assign errorMessage and fall through to the single
 * showPhoto call at the end. Unlike ErrorMessageHandler, a ConnectException with neither marker
 * nor "http" still gets a message, and any status other than 422 or 429 whose body has no usable
 * "message" shows the Throwable message.
 */
package com.norlanex.core.camera

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import io.reactivex.functions.Consumer

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

/**
 * Hides the loading state, then either shows the error message or, when the message
 * matches "revoke", hands the request tag to the presenter's auth validation.
 */
class RetryErrorHandler2<T>(
    private val presenter: CameraPresenter,
    private val requestTag: String,
    private val errorType: Int
) :
    Consumer<Throwable> {

    /**
     * Every path that ends in validateAuth or showPhoto calls hideLoading first. Every branch
     * below ends in one of them.
     */
    override fun accept(p0: Throwable?) {
        // A val with no initializer: Kotlin requires each path that reaches the final showPhoto to
        // assign it exactly once, so branches that finish on their own return instead.
        val errorMessage: String
        // A null Throwable is not an HttpException, so it goes down this side and ends in the
        // generic text.
        if (p0 !is HttpException) {
            errorMessage = when (p0) {
                is SocketTimeoutException -> {
                    presenter.view.hideLoading()
                    // matches tests the whole string, so only a message exactly equal to "revoke"
                    // goes to validateAuth instead of showPhoto.
                    if (Regex("revoke").matches("Request time out")) {
                        presenter.validateAuth(requestTag)
                        return
                    }
                    "Request time out"
                }
                is ConnectException -> {
                    val cause: String = p0.message ?: ""
                    if (cause.contains("Failed to ") || cause.contains("Unable to resolve host")) {
                        // Either marker counts as a lost connection, and they are checked before
                        // "http".
                        presenter.view.hideLoading()
                        if (Regex("revoke").matches("Please Check Your Connection")) {
                            presenter.validateAuth(requestTag)
                            return
                        }
                        "Please Check Your Connection"
                    } else if (cause.contains("http")) {
                        // Keeps the message from index 9 on; that remainder is both tested against
                        // "revoke" and shown.
                        val address = cause.substring(9)
                        presenter.view.hideLoading()
                        if (Regex("revoke").matches(address)) {
                            presenter.validateAuth(requestTag)
                            return
                        }
                        address
                    } else {
                        // Messages with neither connection marker nor "http" show the connection
                        // message.
                        presenter.view.hideLoading()
                        "Please Check Your Connection"
                    }
                }
                is UnknownHostException -> {
                    presenter.view.hideLoading()
                    if (Regex("revoke").matches("Please Check Your Connection")) {
                        presenter.validateAuth(requestTag)
                        return
                    }
                    "Please Check Your Connection"
                }
                else -> {
                    presenter.view.hideLoading()
                    if (Regex("revoke").matches("Whoops, I'll be fix ASAP")) {
                        presenter.validateAuth(requestTag)
                        return
                    }
                    "Whoops, I'll be fix ASAP"
                }
            }
        } else {
            var errorBodyString: String? = null
            (p0 as? HttpException)?.response()?.errorBody()?.let {
                // ResponseBody.string() reads the whole body into memory; a missing response or
                // body leaves the string null.
                errorBodyString = it.string()
            }

            val errorBody = errorBodyString ?: ""
            when {
                // The fixed texts for 401 and 404 do not equal "revoke", so both fall through to
                // the final showPhoto.
                p0.code() == 401 -> {
                    presenter.view.hideLoading()
                    if (Regex("revoke").matches("Unauthenticated.")) {
                        presenter.validateAuth(requestTag)
                        return
                    }
                    errorMessage = "Unauthenticated."
                }
                p0.code() == 403 -> {
                    presenter.view.hideLoading()
                    // A 403 always carries "revoke", which matches, so it always reaches
                    // validateAuth and never showPhoto.
                    if (Regex("revoke").matches("revoke")) {
                        presenter.validateAuth(requestTag)
                        return
                    }
                    errorMessage = "revoke"
                }
                p0.code() == 404 -> {
                    presenter.view.hideLoading()
                    if (Regex("revoke").matches("not_found")) {
                        presenter.validateAuth(requestTag)
                        return
                    }
                    errorMessage = "not_found"
                }
                p0.code() == 422 -> {
                    // An empty or non-JSON body becomes an empty object, so the lookups below
                    // fall back.
                    val jsonObject = try { JSONObject(errorBody) } catch (ex: JSONException) { JSONObject() }
                    // The try block always returns, so only the two catch branches supply the
                    // value assigned here.
                    errorMessage = try {
                        // Throws JSONException when "data" is missing, is not an array or is
                        // empty. For example, {"data":["revoke"]} goes to validateAuth, and
                        // {"data":["Too big"]} shows "Too big".
                        val dataError = jsonObject.getJSONArray("data").getString(0)
                        presenter.view.hideLoading()
                        if (Regex("revoke").matches(dataError)) {
                            presenter.validateAuth(requestTag)
                            return
                        }
                        presenter.view.showPhoto(dataError, errorType)
                        return
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                        // A missing "message" falls back to the response message.
                        val error = jsonObject.optString("message", p0.message().toString())
                        presenter.view.hideLoading()
                        if (Regex("revoke").matches(error)) {
                            presenter.validateAuth(requestTag)
                            return
                        }
                        error
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // message() is the HTTP status message from the response, not the
                        // Throwable message.
                        val error = p0.message().toString()
                        presenter.view.hideLoading()
                        if (Regex("revoke").matches(error)) {
                            presenter.validateAuth(requestTag)
                            return
                        }
                        error
                    }
                }
                else -> {
                    // Only 500 parses the body; 429 skips it and falls through with the Throwable
                    // message.
                    if (p0.code() == 500 || p0.code() == 429) {
                        if (p0.code() == 500) {
                            try {
                                // {"message":"Server down"} shows "Server down". An empty body, or
                                // one without "message", throws and takes the catch.
                                val jsonObject = JSONObject(errorBody)
                                val error = jsonObject.getString("message")
                                presenter.view.hideLoading()
                                if (Regex("revoke").matches(error)) {
                                    presenter.validateAuth(requestTag)
                                    return
                                }
                                presenter.view.showPhoto(error, errorType)
                                return
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                // A 500 body without a parsable "message" shows the throwable
                                // message.
                                presenter.view.hideLoading()
                                // p0.message is the Throwable message, unlike the message() call
                                // used in the 422 branch.
                                presenter.view.showPhoto(p0.message ?: "", errorType)
                                return
                            }
                        }
                        // Reached only for 429. A Throwable message of exactly "revoke" goes to
                        // validateAuth; otherwise the final showPhoto shows it.
                        errorMessage = p0.message ?: ""
                        presenter.view.hideLoading()
                        if (Regex("revoke").matches(errorMessage)) {
                            presenter.validateAuth(requestTag)
                            return
                        }
                    } else {
                        // Any code not handled above, for example 400 or 502, reads "message" from
                        // the body, so {"message":"revoke"} on a 400 goes to validateAuth.
                        try {
                            val jsonObject = JSONObject(errorBody)
                            val error = jsonObject.getString("message")
                            presenter.view.hideLoading()
                            if (Regex("revoke").matches(error)) {
                                presenter.validateAuth(requestTag)
                                return
                            }
                            presenter.view.showPhoto(error, errorType)
                            return
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            // Any other code without a parsable "message" shows the throwable
                            // message.
                            presenter.view.hideLoading()
                            presenter.view.showPhoto(p0.message ?: "", errorType)
                            return
                        }
                    }
                }
            }
        }
        // Reached from non-HTTP errors, 401, 404, the 422 fallbacks and 429, and each of those has
        // already called hideLoading.
        presenter.view.showPhoto(errorMessage, errorType)
    }
}
