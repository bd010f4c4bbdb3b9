/*
 * Turns a failed request's Throwable into feedback on the history list's presenter and view. Every
 * path hides progress, then calls callRequestLogout when the chosen text contains "revoke", or
 * otherwise shows that text as an error. HTTP failures pick their text by status code, and read
 * the error body's JSON for 422 and for codes with no case of their own. Timeouts and connection
 * failures get fixed texts. Branches that settle the outcome return early; the rest fall through
 * to the shared step at the end.
 */
package com.norlanex.core.mart_history.list

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class ApiErrorHandler<T>(private val presenter: HistoryListPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        var message = "Whoops, I'll be fix ASAP"
        var errorBody: String? = null

        if(t is HttpException) {
            val exception = t as HttpException

            // get error body
            errorBody = t.response()?.errorBody()?.string()

            // default to an empty body
            if(errorBody == null) errorBody = ""

            // Codes 401, 403 and 404 only set text and continue to the end. The text "revoke" set
            // for 403 makes the final check call callRequestLogout instead of showing an error.
            if (exception.code() == 401) message = "Unauthenticated."
            else if (exception.code() == 403) message = "revoke"
            else if (exception.code() == 404) message = "not_found"
            else if (exception.code() == 422) {
                // A body that is not valid JSON becomes an empty object, so the "data" lookup
                // throws JSONException and the text falls back to the default.
                val jsonObject = try { JSONObject(errorBody) } catch (je: JSONException) { JSONObject() }
                try {
                    val data = jsonObject.getJSONArray("data")
                    val x1 = data.getString(0)

                    presenter.view.hideProgress()
                    // Only the first element of "data" decides: {"data":["token revoked"]} logs
                    // out, while {"data":["Name required"]} shows "Name required".
                    if (x1.contains("revoke".toRegex())) {
                        presenter.callRequestLogout()
                    } else presenter.view.showError(x1)
                    return
                } catch (je: JSONException) {
                    je.printStackTrace()
                    message = jsonObject.optString("message", message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    message = exception.message().toString()
                }
            } else if (exception.code() == 429) {
                message = t.message ?: ""
            } else {
                // Other codes show the body's "message". A body without a readable "message"
                // shows the default text.
                try {
                    val jsonObject = JSONObject(errorBody)
                    message = jsonObject.getString("message")

                    presenter.view.hideProgress()
                    if (message.contains("revoke".toRegex())) {
                        presenter.callRequestLogout()
                    } else presenter.view.showError(message)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    presenter.view.hideProgress()
                    presenter.view.showError(message)
                    return
                }
            }


        }else if(t is SocketTimeoutException) {
            message = "Request time out"
        }else if(t is ConnectException) {
            var msg = t.message ?: ""

            // Messages with "Failed to " or "Unable to resolve host" show a fixed connection text.
            // Ones naming "http" keep everything after their first nine characters and fall
            // through. All others show the default text.
            if (msg.contains("Failed to ") || msg.contains("Unable to resolve host")) {
                presenter.view.hideProgress()

                if (message.contains("revoke".toRegex()))
                    presenter.callRequestLogout()
                else presenter.view.showError("Please Check Your Connection")
                return
            } else if(msg.contains("http")) {
                message = msg.substring(9)
            } else {
                presenter.view.hideProgress()
                presenter.view.showError(message)
                return
            }
        }else if(t is UnknownHostException) {
            presenter.view.hideProgress()

            if (message.contains("revoke".toRegex()))
                presenter.callRequestLogout()
            else presenter.view.showError("Please Check Your Connection")
            return
        }

        presenter.view.hideProgress()

        if (message.contains("revoke".toRegex()))
            presenter.callRequestLogout()
        else presenter.view.showError(message)
    }
}
