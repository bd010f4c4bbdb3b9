/*
 * Turns an error from an RxJava request into a reaction on the view that AuthPresenter.getView
 * returns for the presenter held by the PostDeviceInfoCoroutine. It sorts the Throwable first by
 * exception type and then, for HttpException, by status code. For each case it picks one message:
 * fixed text, a field read from the JSON error body, or the exception's own message. It then hides
 * loading and either calls refreshAuth, when the whole message is exactly "revoke", or shows the
 * error view with that message. It keeps no state of its own, so each accept call stands alone.
 */
package com.norlanex.core.home.support

import io.reactivex.functions.Consumer
import com.norlanex.core.home.support.AuthPresenter as HomePresenterV3
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Only postTask.presenter is used, both to reach the view through AuthPresenter.getView and to
 * call refreshAuth.
 */
class ErrorHandlingConsumer<T>(val postTask: PostDeviceInfoCoroutine) : Consumer<Throwable> {

    // Each error hides the loading view; a "revoke" message refreshes auth, anything else is shown.
    override fun accept(e: Throwable) {
        // msg starts as the exception's message, or as empty text when that is null; every branch
        // sets it again before use, or shows a different string.
        var msg = e.message ?: ""
        var errorMsg = ""

        if (e is HttpException) {

            val httpException = e
            // The error body is read into a string once here; errorMsg keeps it, empty when the
            // response or body is null, for the JSON parsing in the 422, 500 and other-code
            // branches.
            val body = httpException.response()?.errorBody()?.string()

            errorMsg = body ?: ""

            if (httpException.code() == 401) {
                // Regex.matches needs the whole text to be "revoke", so "Unauthenticated." never
                // matches and a 401 always shows the error view with that text.
                msg = "Unauthenticated."
                HomePresenterV3.getView(postTask.presenter).hideLoading()

                if (Regex("revoke").matches(msg)) {
                    postTask.presenter.refreshAuth()
                } else {
                    HomePresenterV3.getView(postTask.presenter).showErrorView()
                    HomePresenterV3.getView(postTask.presenter).showError(msg)
                }
            } else if (httpException.code() == 403) {
                // With msg fixed to "revoke", the check below always holds, so a 403 hides loading
                // and calls refreshAuth without showing any error.
                msg = "revoke"

                HomePresenterV3.getView(postTask.presenter).hideLoading()

                if (Regex("revoke").matches(msg)) {
                    postTask.presenter.refreshAuth()
                } else {
                    HomePresenterV3.getView(postTask.presenter).showErrorView()
                    HomePresenterV3.getView(postTask.presenter).showError(msg)
                }
            } else if (httpException.code() == 404) {
                // A 404 always shows the fixed text "not_found", because it can never match
                // "revoke".
                msg = "not_found"
                HomePresenterV3.getView(postTask.presenter).hideLoading()

                if (Regex("revoke").matches(msg)) {
                    postTask.presenter.refreshAuth()
                } else {
                    HomePresenterV3.getView(postTask.presenter).showErrorView()
                    HomePresenterV3.getView(postTask.presenter).showError(msg)
                }
            } else if (httpException.code() == 422) {
                // A body that is not JSON is read as an empty object, so the branches below fall
                // back to the exception's message.
                val jsonObject = try { JSONObject(errorMsg) } catch (e: JSONException) { JSONObject() }
                try {
                    // getJSONArray throws JSONException when "data" is absent or not an array, and
                    // getString(0) throws when the array is empty; e.g. {"data":["Email taken"]}
                    // shows "Email taken", while {"data":["revoke"]} calls refreshAuth.
                    val data = jsonObject.getJSONArray("data").getString(0)
                    HomePresenterV3.getView(postTask.presenter).hideLoading()

                    if (Regex("revoke").matches(data)) {
                        postTask.presenter.refreshAuth()
                    } else {
                        HomePresenterV3.getView(postTask.presenter).showErrorView()
                        HomePresenterV3.getView(postTask.presenter).showError(data)
                    }
                } catch (e: JSONException) {
                    // Reached for a body without a usable "data" element, including the empty
                    // object built from a non-JSON body; e.g. {"message":"Invalid"} shows
                    // "Invalid".
                    e.printStackTrace()
                    // If "message" is also absent, the exception's message is shown instead.
                    msg = jsonObject.optString("message", httpException.message().toString())

                    HomePresenterV3.getView(postTask.presenter).hideLoading()

                    if (Regex("revoke").matches(msg)) {
                        postTask.presenter.refreshAuth()
                    } else {
                        HomePresenterV3.getView(postTask.presenter).showErrorView()
                        HomePresenterV3.getView(postTask.presenter).showError(msg)
                    }
                } catch (e: Exception) {
                    // Catches any other exception raised in the try above, including one thrown by
                    // the view or presenter calls there, and falls back to the HTTP status
                    // message.
                    e.printStackTrace()
                    msg = httpException.message().toString()

                    HomePresenterV3.getView(postTask.presenter).hideLoading()

                    if (Regex("revoke").matches(msg)) {
                        postTask.presenter.refreshAuth()
                    } else {
                        HomePresenterV3.getView(postTask.presenter).showErrorView()
                        HomePresenterV3.getView(postTask.presenter).showError(msg)
                    }
                }

            } else if (httpException.code() == 500 || httpException.code() == 429) {
                // A 500 whose body lacks a JSON "message" hides loading and shows the exception's
                // message.
                if (httpException.code() == 500) {
                    try {
                        val jsonObject = JSONObject(errorMsg)
                        // getString throws when the body is not JSON or has no "message" string,
                        // which sends control to the catch below.
                        val message = jsonObject.getString("message")

                        HomePresenterV3.getView(postTask.presenter).hideLoading()

                        if (Regex("revoke").matches(message)) {
                            postTask.presenter.refreshAuth()
                        } else {
                            HomePresenterV3.getView(postTask.presenter).showErrorView()
                            HomePresenterV3.getView(postTask.presenter).showError(message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        HomePresenterV3.getView(postTask.presenter).hideLoading()
                        HomePresenterV3.getView(postTask.presenter).showErrorView()
                        HomePresenterV3.getView(postTask.presenter).showError(httpException.message().toString())
                    }

                } else {
                    // A 429 ignores the body and uses the exception's own message, or empty text
                    // when that is null.
                    msg = e.message ?: ""

                    HomePresenterV3.getView(postTask.presenter).hideLoading()

                    if (Regex("revoke").matches(msg)) {
                        postTask.presenter.refreshAuth()
                    } else {
                        HomePresenterV3.getView(postTask.presenter).showErrorView()
                        HomePresenterV3.getView(postTask.presenter).showError(msg)
                    }
                }
            } else {
                // Other codes show the JSON "message" of the body. Otherwise loading is hidden
                // and the exception's message is shown.
                try {
                    val jsonObject = JSONObject(errorMsg)
                    val message = jsonObject.getString("message")

                    HomePresenterV3.getView(postTask.presenter).hideLoading()

                    // As in the 500 branch, only a message that is exactly "revoke" refreshes
                    // auth; e.g. "token revoked" is shown as an error.
                    if (Regex("revoke").matches(message)) {
                        postTask.presenter.refreshAuth()
                    } else {
                        HomePresenterV3.getView(postTask.presenter).showErrorView()
                        HomePresenterV3.getView(postTask.presenter).showError(message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    HomePresenterV3.getView(postTask.presenter).hideLoading()
                    HomePresenterV3.getView(postTask.presenter).showErrorView()
                    HomePresenterV3.getView(postTask.presenter).showError(httpException.message().toString())

                }

            }
        } else if (e is SocketTimeoutException) {
            // SocketTimeoutException, ConnectException and UnknownHostException are separate
            // IOException subclasses, none extending another, so each error reaches only its own
            // branch whatever the order.
            msg = "Request time out"
            HomePresenterV3.getView(postTask.presenter).hideLoading()

            if (Regex("revoke").matches(msg)) {
                postTask.presenter.refreshAuth()
            } else {
                HomePresenterV3.getView(postTask.presenter).showErrorView()
                HomePresenterV3.getView(postTask.presenter).showError(msg)
            }
        } else if (e is ConnectException) {
            // ConnectException text that matches neither check below hides loading and asks the
            // user to check the connection.
            msg = e.message ?: ""

            // The first test wins: text that holds both "Failed to " and "http" gets the
            // connection message, not the trimmed text.
            if (msg.contains("Failed to ") || msg.contains("Unable to resolve host")) {
                msg = "Please Check Your Connection"
                HomePresenterV3.getView(postTask.presenter).hideLoading()

                if (Regex("revoke").matches(msg)) {
                    postTask.presenter.refreshAuth()
                } else {
                    HomePresenterV3.getView(postTask.presenter).showErrorView()
                    HomePresenterV3.getView(postTask.presenter).showError(msg)
                }
            } else if (msg.contains("http")) {
                // substring(9) drops the first nine characters and shows the rest; e.g. a
                // 30-character message shows its last 21 characters.
                msg = msg.substring(9)
                HomePresenterV3.getView(postTask.presenter).hideLoading()

                if (Regex("revoke").matches(msg)) {
                    postTask.presenter.refreshAuth()
                } else {
                    HomePresenterV3.getView(postTask.presenter).showErrorView()
                    HomePresenterV3.getView(postTask.presenter).showError(msg)
                }
            } else {
                HomePresenterV3.getView(postTask.presenter).hideLoading()
                HomePresenterV3.getView(postTask.presenter).showErrorView()
                HomePresenterV3.getView(postTask.presenter).showError("Please Check Your Connection")
            }
        } else if (e is UnknownHostException) {
            msg = "Please Check Your Connection"
            HomePresenterV3.getView(postTask.presenter).hideLoading()

            if (Regex("revoke").matches(msg)) {
                postTask.presenter.refreshAuth()
            } else {
                HomePresenterV3.getView(postTask.presenter).showErrorView()
                HomePresenterV3.getView(postTask.presenter).showError(msg)
            }
        } else {
            // Every other Throwable, network-related or not, ends here with this fixed text.
            msg = "Whoops, I'll be fix ASAP"
            HomePresenterV3.getView(postTask.presenter).hideLoading()

            if (Regex("revoke").matches(msg)) {
                postTask.presenter.refreshAuth()
            } else {
                HomePresenterV3.getView(postTask.presenter).showErrorView()
                HomePresenterV3.getView(postTask.presenter).showError(msg)
            }
        }
    }
}
