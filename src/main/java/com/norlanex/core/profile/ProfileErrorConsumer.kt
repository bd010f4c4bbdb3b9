/*
 * Turns a failed request's Throwable into feedback on the profile presenter's view. It branches on
 * the type: HttpException by status code, then socket timeouts, connection errors, unknown hosts
 * and everything else, each giving a message string. Every branch hides progress. It then calls
 * presenter.loadProfileAction when the message is exactly "revoke", and otherwise passes the
 * message to presenter.view.showError. Where a branch wants a server message, the HTTP error body
 * is parsed as JSON, with the HTTP status message as the fallback.
 */
package com.norlanex.core.profile

import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Holds the presenter so it can reach its view and loadProfileAction. It serves as an RxJava error
 * callback.
 */
class ProfileErrorConsumer<T>(
    private val presenter: ProfilePresenterV1

) : Consumer<Throwable> {

    @Throws(IOException::class, JSONException::class)
    override fun accept(throwable: Throwable) {
        var messageServer: String
        var messageResponse: String

        if (throwable is HttpException) {

            // A response body stream can be read only once, so the body is read here before
            // branching. A missing response or error body gives an empty string.
            val body = throwable.response()?.errorBody()?.string() ?: ""
            // 401 sets the fixed text "Unauthenticated.", which is not "revoke", so the error is
            // shown.
            if (throwable.code() == 401) {
                messageResponse = "Unauthenticated."
                messageServer = messageResponse

                presenter.view.hideProgress()
                // matches requires the whole string to fit the regex, so only a message that is
                // exactly "revoke" reaches loadProfileAction.
                if (messageResponse.matches("revoke".toRegex())) {
                    presenter.loadProfileAction()
                }
                else {
                    presenter.view.showError(messageServer)
                }
            }
            else if (throwable.code() == 403) {
                // 403 sets "revoke", so it always calls loadProfileAction and shows no error.
                messageResponse = "revoke"
                messageServer = messageResponse

                presenter.view.hideProgress()
                if (messageServer.matches("revoke".toRegex())) {
                    presenter.loadProfileAction()
                }
                else {
                    presenter.view.showError(messageServer)
                }
            }
            else if (throwable.code() == 404) {
                // 404 shows the literal text "not_found".
                messageResponse = "not_found"
                messageServer = messageResponse

                presenter.view.hideProgress()
                if (messageServer.matches("revoke".toRegex())) {
                    presenter.loadProfileAction()
                }
                else {
                    presenter.view.showError(messageServer)
                }
            }
            else if (throwable.code() == 422) {
                // An empty or non-JSON body is read here as an empty object.
                val errorJsonObject = try { JSONObject(body) } catch (e: JSONException) { JSONObject() }

                try {
                    // Example: {"data":["Plate in use"]} shows "Plate in use". Without a "data"
                    // array, a JSONException leads to the catch below. There {"message":"Invalid"}
                    // shows "Invalid" and {} shows the HTTP status message.
                    messageResponse =
                        errorJsonObject.getJSONArray("data").getString(0)
                    messageServer = messageResponse

                    presenter.view.hideProgress()
                    if (messageServer.matches("revoke".toRegex())) {
                        presenter.loadProfileAction()
                    }
                    else {
                        presenter.view.showError(messageServer)
                    }
                }
                catch (e: JSONException) {
                    e.printStackTrace()
                    messageResponse = errorJsonObject.optString("message", throwable.message().toString())
                    messageServer = messageResponse

                    presenter.view.hideProgress()
                    if (messageServer.matches("revoke".toRegex())) {
                        presenter.loadProfileAction()
                    }
                    else {
                        presenter.view.showError(messageServer)
                    }
                }
                catch (ex: Exception) {
                    // Any other exception in the block falls back to the HTTP status message.
                    ex.printStackTrace()
                    messageResponse = throwable.message().toString()
                    messageServer = messageResponse

                    presenter.view.hideProgress()
                    if (messageServer.matches("revoke".toRegex())) {
                        presenter.loadProfileAction()
                    }
                    else {
                        presenter.view.showError(messageServer)
                    }
                }
            }
            else if (throwable.code() == 500 || throwable.code() == 429) {
                if (throwable.code() == 500) {
                    try {
                        // A 500 body without a JSON "message" shows the HTTP status message.
                        val errorJsonObject = JSONObject(body)

                        // Example: {"message":"Server down"} shows "Server down".
                        messageResponse = errorJsonObject.getString("message")
                        messageServer = messageResponse

                        presenter.view.hideProgress()
                        if (messageServer.matches("revoke".toRegex())) {
                            presenter.loadProfileAction()
                        }
                        else {
                            presenter.view.showError(messageServer)
                        }
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        presenter.view.hideProgress()
                        presenter.view.showError(throwable.message().toString())
                    }
                }
                else {
                    // 429 ignores the body and uses the Throwable's own message property rather
                    // than HttpException.message().
                    messageResponse =
                        throwable.message ?: ""
                    messageServer = messageResponse

                    presenter.view.hideProgress()
                    if (messageServer.matches("revoke".toRegex())) {
                        presenter.loadProfileAction()
                    }
                    else {
                        presenter.view.showError(messageServer)
                    }
                }
            }
            else {
                // Other codes show the body's "message". Without it, the HTTP status message is
                // shown.
                try {
                    val errorJsonObject = JSONObject(body)
                    messageResponse = errorJsonObject.getString("message")
                    messageServer = messageResponse

                    presenter.view.hideProgress()
                    if (messageServer.matches("revoke".toRegex())) {
                        presenter.loadProfileAction()
                    }
                    else {
                        presenter.view.showError(messageServer)
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    presenter.view.hideProgress()
                    presenter.view.showError(throwable.message().toString())
                }
            }
        }
        else if (throwable is SocketTimeoutException) {
            // A timeout always shows the fixed "Request time out" text.
            messageResponse = "Request time out"
            messageServer = messageResponse

            presenter.view.hideProgress()
            if (messageServer.matches("revoke".toRegex())) {
                presenter.loadProfileAction()
            }
            else {
                presenter.view.showError(messageServer)
            }
        }
        else if (throwable is ConnectException) {
            messageServer = throwable.message ?: ""

            // Messages that contain "Failed to " or "Unable to resolve host" are replaced by the
            // fixed connection text.
            if (messageServer.contains("Failed to ")
                || messageServer.contains("Unable to resolve host")) {
                presenter.view.hideProgress()
                if ("Please Check Your Connection".matches("revoke".toRegex())) {
                    presenter.loadProfileAction()
                }
                else {
                    presenter.view.showError("Please Check Your Connection")
                }
                return
            }
            else {
                // A message without "http" shows the fixed connection text and ends handling.
                if (!messageServer.contains("http")) {
                    presenter.view.hideProgress()
                    presenter.view.showError("Please Check Your Connection")
                    return
                }
                // Keeps the text from index 9 on. Example: a message of 20 characters shows its
                // last 11.
                messageResponse = messageServer.substring(9)
                messageServer = messageResponse

                presenter.view.hideProgress()
                if (messageServer.matches("revoke".toRegex())) {
                    presenter.loadProfileAction()
                }
                else {
                    presenter.view.showError(messageServer)
                }
            }
        }
        else if (throwable is UnknownHostException) {
            // Unknown hosts show the fixed connection text.
            presenter.view.hideProgress()
            if ("Please Check Your Connection".matches("revoke".toRegex())) {
                presenter.loadProfileAction()
            }
            else {
                presenter.view.showError("Please Check Your Connection")
            }
        }
        else {
            // Any other throwable type shows one fixed generic text.
            messageResponse = "Whoops, I'll be fix ASAP"
            messageServer = messageResponse

            presenter.view.hideProgress()
            if (messageServer.matches("revoke".toRegex())) {
                presenter.loadProfileAction()
            }
            else {
                presenter.view.showError(messageServer)
            }
        }
    }
}
