/*
 * Decides how a failed void request ends. Every path hides the progress indicator on the
 * presenter's view, and no path shows an error text. The only other action is a call to
 * revokeSession when the chosen text contains "revoke". That text comes from the status code, from
 * the JSON error body for 422 and for codes without their own case, or from fixed timeout and
 * connection texts. Branches that settle the outcome return early; the others fall through to the
 * final check.
 */
package com.norlanex.core.mart_history.void_

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class VoidErrorHandler<T>(private val presenter: VoidHistoryPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        var message = "Whoops, I'll be fix ASAP"
        var errorBody: String? = null

        if(t is HttpException) {
            val exception = t as HttpException

            // get error body
            errorBody = t.response()?.errorBody()?.string()

            // default to an empty body
            if(errorBody == null) errorBody = ""

            // Of these three codes, only 403 leads to revokeSession, because its text "revoke"
            // passes the final check.
            if (exception.code() == 401) message = "Unauthenticated."
            else if (exception.code() == 403) message = "revoke"
            else if (exception.code() == 404) message = "not_found"
            else if (exception.code() == 422) {
                val jsonObject = try { JSONObject(errorBody) } catch (je: JSONException) { JSONObject() }
                try {
                    val data = jsonObject.getJSONArray("data")
                    val x1 = data.getString(0)

                    presenter.view.hideProgress()
                    // Only the first element of "data" decides. A first element without "revoke"
                    // just ends with progress hidden.
                    if(x1.contains("revoke".toRegex())) {
                        presenter.revokeSession()
                    }

                    return
                } catch (je: JSONException) {
                    je.printStackTrace()
                    // Reached when "data" is missing or empty, including non-JSON bodies that
                    // became an empty object. The body's "message" then replaces the default and
                    // can still trigger revokeSession at the end.
                    message = jsonObject.optString("message", message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    message = exception.message().toString()
                }
            } else if (exception.code() == 429) {
                message = t.message ?: ""
            } else {
                // A body without a readable "message" hides progress and returns here.
                try {
                    val jsonObject = JSONObject(errorBody)
                    val x = jsonObject.getString("message")

                    presenter.view.hideProgress()
                    if(x.contains("revoke".toRegex())) {
                        presenter.revokeSession()
                    }
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    presenter.view.hideProgress()
                    return
                }
            }


        }else if(t is SocketTimeoutException) {
            message = "Request time out"
        }else if(t is ConnectException) {
            val msg = t.message ?: ""

            if (msg.contains("Failed to ") || msg.contains("Unable to resolve host")) {
                presenter.view.hideProgress()

                if(message.contains("revoke".toRegex())) {
                    presenter.revokeSession()
                }
                return
            } else if(msg.contains("http")) {
                // Drops the first nine characters of the connection message and continues to the
                // final check.
                message = msg.substring(9)
            } else {
                presenter.view.hideProgress()
                return
            }
        }else if(t is UnknownHostException) {
            presenter.view.hideProgress()

            if(message.contains("revoke".toRegex())) {
                presenter.revokeSession()
            }
            return
        }

        presenter.view.hideProgress()

        if(message.contains("revoke".toRegex())) {
            presenter.revokeSession()
        }
    }
}
