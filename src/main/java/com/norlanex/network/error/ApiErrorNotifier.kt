/*
 * Converts a failure from a network call into a response on the presenter's view. HTTP errors from
 * Retrofit are sorted by status code, and some codes take their text from a JSON error body.
 * Socket timeouts, connect errors and unknown hosts produce fixed connection messages, and every
 * other throwable produces a generic one. On every path hideProgress runs first; the message then
 * goes to validateAuth if it equals "revoke" exactly, and to showError otherwise. As a
 * Consumer<Throwable> it can be given to an RxJava subscribe as the error handler.
 */
package com.norlanex.network.error

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * The only field is the presenter; accept keeps everything else in locals, so one instance can be
 * reused across failures.
 */
class ApiErrorNotifier<T>(private val presenter: PpobPresenter) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        var message = ""
        var body: String?
        var errorBody: String? = null
        if (t is HttpException) {
            val ex = t
            // The body is read once and kept in errorBody; no response or no body gives an empty
            // string, so the !! used later never sees null.
            body = ex.response()?.errorBody()?.string() ?: ""
            errorBody = body
            if (ex.code() == 401) {
                message = "Unauthenticated."
                presenter.view.hideProgress()
                // A whole-string match against "revoke" is needed, so "Unauthenticated." always
                // goes to showError; the branches below repeat this check.
                if (message.matches("revoke".toRegex()))
                    presenter.validateAuth()
                else
                    message?.let { presenter.view.showError(it) }
                return
            } else if (ex.code() == 403) {
                // Because the message is set to "revoke", a 403 always leads to validateAuth.
                presenter.view.hideProgress()
                message = "revoke"
                if (message.matches("revoke".toRegex()))
                    presenter.validateAuth()
                else
                    message?.let { presenter.view.showError(it) }
                return
            } else if (ex.code() == 404) {
                // A 404 shows the fixed key "not_found" and leaves the body unread.
                presenter.view.hideProgress()
                message = "not_found"
                if (message.matches("revoke".toRegex()))
                    presenter.validateAuth()
                else
                    message?.let { presenter.view.showError(it) }
                return
            } else if (ex.code() == 500 || ex.code() == 429) {
                // 500 and 429 meet in this branch: a 500 reads "message" from the body, and a 429
                // uses the exception's own message.
                if (ex.code() == 500) {
                    try {
                        // An empty body, non-JSON text or a missing "message" key throws here and
                        // moves to the catch.
                        val jObjError = JSONObject(errorBody!!)
                        message = jObjError.getString("message")
                        presenter.view.hideProgress()
                        if (message.matches("revoke".toRegex()))
                            presenter.validateAuth()
                        else
                            message?.let { presenter.view.showError(it) }
                        return
                    } catch (e: Exception) {
                        // A 500 without a usable message shows the HTTP reason phrase instead.
                        e.printStackTrace()
                        presenter.view.hideProgress()
                        presenter.view.showError(ex.message().toString())
                    }

                    return
                } else {
                    // The body plays no part for a 429.
                    message = t.message ?: ""
                    presenter.view.hideProgress()
                    if (message.matches("revoke".toRegex()))
                        presenter.validateAuth()
                    else
                        message?.let { presenter.view.showError(it) }
                    return
                }
            } else if (ex.code() == 422) {
                // A body that is not JSON becomes an empty object and falls back below
                val jObjError = try { JSONObject(errorBody!!) } catch (e: JSONException) { JSONObject() }
                // Shows the first item of "data"; {"data":["Password too short"]} becomes
                // "Password too short".
                try {
                    val array = jObjError.getJSONArray("data")
                    message = array.getString(0)
                    presenter.view.hideProgress()
                    if (message.matches("revoke".toRegex()))
                        presenter.validateAuth()
                    else
                        message?.let { presenter.view.showError(it) }
                    return
                } catch (jsonException: JSONException) {
                    // Reached if "data" is missing, is not an array or is empty, since
                    // getString(0) on an empty array throws JSONException as well.
                    jsonException.printStackTrace()

                    // If "message" is also missing, the HTTP reason phrase is shown.
                    message = jObjError.optString("message", ex.message().toString())
                    presenter.view.hideProgress()
                    if (message.matches("revoke".toRegex()))
                        presenter.validateAuth()
                    else
                        message?.let { presenter.view.showError(it) }
                    return
                } catch (e: Exception) {
                    // Any other failure during the array read shows the reason phrase.
                    e.printStackTrace()
                    message = ex.message().toString()
                    presenter.view.hideProgress()
                    if (message.matches("revoke".toRegex()))
                        presenter.validateAuth()
                    else
                        message?.let { presenter.view.showError(it) }
                    return
                }

            } else {
                // Handles status codes not caught above, such as 400; a body of {"message":"Bad
                // input"} shows "Bad input".
                try {
                    val jObjError = JSONObject(errorBody!!)
                    message = jObjError.getString("message")
                    presenter.view.hideProgress()
                    if (message.matches("revoke".toRegex()))
                        presenter.validateAuth()
                    else
                        message?.let { presenter.view.showError(it) }
                } catch (e: Exception) {
                    // An empty body cannot be parsed, so an empty 400 shows the reason phrase.
                    e.printStackTrace()
                    presenter.view.hideProgress()
                    presenter.view.showError(ex.message().toString())
                }

            }
        } else if (t is SocketTimeoutException) {
            // A timeout maps to a fixed text; the other branches without a body behave alike.
            message = "Request time out"
            presenter.view.hideProgress()
            if (message.matches("revoke".toRegex()))
                presenter.validateAuth()
            else
                message?.let { presenter.view.showError(it) }
        } else if (t is ConnectException) {
            // The phrases are tested in order and the first match wins; a null message becomes
            // empty and ends in the last else.
            message = t.message ?: ""
            if (message.contains("Failed to ")) {
                message = "Please Check Your Connection"
                presenter.view.hideProgress()
                if (message.matches("revoke".toRegex()))
                    presenter.validateAuth()
                else
                    message?.let { presenter.view.showError(it) }
                return
            } else if (message.contains("Unable to resolve host")) {
                message = "Please Check Your Connection"
                presenter.view.hideProgress()
                if (message.matches("revoke".toRegex()))
                    presenter.validateAuth()
                else
                    message?.let { presenter.view.showError(it) }
                return
            } else if (message.contains("http")) {
                // Removes the first nine characters; from a 30-character message the last 21 are
                // shown.
                message = message.substring(9)
                presenter.view.hideProgress()
                if (message.matches("revoke".toRegex()))
                    presenter.validateAuth()
                else
                    message?.let { presenter.view.showError(it) }
                return
            } else {
                // Messages with none of the known phrases still show the generic connection text.
                presenter.view.hideProgress()
                presenter.view.showError("Please Check Your Connection")
            }
        } else if (t is UnknownHostException) {
            // An unknown host is reported just like a failed connection.
            message = "Please Check Your Connection"
            presenter.view.hideProgress()
            if (message.matches("revoke".toRegex()))
                presenter.validateAuth()
            else
                message?.let { presenter.view.showError(it) }
        } else {
            // Any throwable of a type not checked above ends here with this fixed fallback text.
            message = "Whoops, I'll be fix ASAP"
            presenter.view.hideProgress()
            if (message.matches("revoke".toRegex()))
                presenter.validateAuth()
            else
                message?.let { presenter.view.showError(it) }
        }
    }
}
