/*
 * Turns a failed request's Throwable into a session decision for CampaignHistoryPresenter: it
 * either calls onLogoutSuccess or returns without doing anything. As an RxJava Consumer it is
 * given to a subscription as the error callback and runs once per error. For HTTP errors the
 * status code picks the branch, and the error body is parsed as JSON where a branch needs it.
 * Connection errors are judged by their message text. Any branch that neither returns nor is
 * matched ends at the final onLogoutSuccess call.
 */
package com.norlanex.core.payment_history.campaign_history

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CampaignHistoryErrorHandler(private
val presenter: CampaignHistoryPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        var message = ""
        if (throwable is HttpException) {
            // The body is read once here, and later branches reuse this string. A missing response
            // or body gives an empty string.
            message = throwable.response()?.errorBody()?.string() ?: ""
            // 401, 403 and 404 end the session at once, before the body is looked at.
            when(throwable.code()){
                401 -> {
                    presenter.onLogoutSuccess()
                    return
                }
                403 -> {
                    presenter.onLogoutSuccess()
                    return
                }
                404 -> {
                    presenter.onLogoutSuccess()
                    return
                }
            }
            // A 422 or 429 that does not return here reaches the closing onLogoutSuccess, so both
            // end the session on every path. 500 and unlisted codes log out only when the body is
            // JSON with a "message" key, and otherwise return silently.
            when(throwable.code()){
                422 -> {
                    // A malformed body is treated as an empty JSON object
                    val jsonObject = try {
                        JSONObject(message)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        JSONObject()
                    }
                    // A "data" array with at least one element ends the session. A missing key or
                    // an empty array throws JSONException and falls back to "message". If that key
                    // is also missing, the HTTP status message is used.
                    message = try {
                        val jsonArray = jsonObject.getJSONArray("data")
                        jsonArray.getString(0)
                        presenter.onLogoutSuccess()
                        return
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        jsonObject.optString("message", throwable.message().toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throwable.message().toString()
                    }
                }
                429 -> {
                    throwable.message
                }
                // For example, a body of {"message":"x"} logs out, while an HTML error page makes
                // the JSONObject constructor throw and the handler returns without logging out.
                500 -> {
                    try {
                        val jsonObject = JSONObject(message)
                        message = jsonObject.getString("message")
                        presenter.onLogoutSuccess()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }
                else -> {
                    try {
                        val jsonObject = JSONObject(message)
                        message = jsonObject.getString("message")
                        presenter.onLogoutSuccess()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }
            }


        } else if (throwable is SocketTimeoutException) {

        } else if (throwable is ConnectException) {

            // A null exception message is read as empty. That matches none of the checks below, so
            // the handler returns without logging out.
            message = throwable.message ?: ""
            if (!message.contains("Failed to ") &&
                    !message.contains("Unable to resolve host")) {
                // Other connection errors are only reported when they mention a URL
                if (message.contains("http")) {
                    // Drops the first nine characters before falling through to the logout, so a
                    // 40-character message keeps its last 31.
                    message = message.substring(9)
                } else {
                    return
                }
            }
        } else if (throwable is UnknownHostException) {

        }
        // Reached by timeouts, unknown hosts, accepted connection errors, 422 and 429 responses,
        // and any other throwable type.
        presenter.onLogoutSuccess()
    }
}
