/*
 * Handles an RxJava error for the payment history detail screen. It either calls
 * PaymentHistoryDetailPresenter.logout with the context and activity it was built with, or returns
 * quietly. HTTP errors are sorted by status code, and the error body is kept as a string and
 * parsed as JSON where a branch needs it. A ConnectException is sorted by its message text.
 * Branches that neither return nor log out fall through to the single logout call at the end, and
 * every logout call passes the same context and activity.
 */
package com.norlanex.core.payment_history.payment_history_detail

import android.app.Activity
import android.content.Context
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PaymentHistoryErrorHandler(private
val presenter: PaymentHistoryDetailPresenter,private val context: Context,private val activity: Activity) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        var message = ""
        if (throwable is HttpException) {
            // errorBody().string() consumes the body, so this is its only read. A null response or
            // body yields an empty string, which the JSON branches cannot parse.
            message = throwable.response()?.errorBody()?.string() ?: ""
            // These three codes log out before any body parsing.
            when(throwable.code()){
                401 -> {
                    presenter.logout(context,activity)
                    return

                }
                403 -> {
                    presenter.logout(context,activity)
                    return

                }
                404 -> {
                    presenter.logout(context,activity)
                    return

                }
            }
            // Only 500 and unlisted codes can end without a logout. They log out when the body
            // parses and has a "message" key, and return otherwise. 422 and 429 reach the closing
            // logout if they do not return first.
            when(throwable.code()){
                422 -> {
                    // A malformed body is read as an empty object, so it falls back below
                    val jsonObject = try {
                        JSONObject(message)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        JSONObject()
                    }
                    // A "data" array with at least one element logs out. A missing key or an empty
                    // array throws JSONException and falls back to "message". If that key is also
                    // missing, the HTTP status message is used.
                    message = try {
                        val jsonArray = jsonObject.getJSONArray("data")
                        jsonArray.getString(0)
                        presenter.logout(context,activity)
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
                    // Only evaluates the exception message. Control then continues past the if
                    // chain to the final logout.
                    throwable.message
                }
                500 -> {
                    try {
                        val jsonObject = JSONObject(message)
                        message = jsonObject.getString("message")
                        presenter.logout(context,activity)
                        return

                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }

                }
                else -> {
                    // An empty or non-JSON body, or a missing "message" key, is caught and returns
                    // without logging out.
                    try {
                        val jsonObject = JSONObject(message)
                        message = jsonObject.getString("message")
                        presenter.logout(context,activity)
                        return

                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }
            }


        } else if (throwable is SocketTimeoutException) {

        } else if (throwable is ConnectException) {

            // Example: a message containing "Unable to resolve host" logs out directly. One with
            // neither phrase and no "http" returns quietly.
            message = throwable.message ?: ""
            if (!message.contains("Failed to ") &&
                    !message.contains("Unable to resolve host")) {
                // Other connection errors are only reported when they mention a URL
                if (message.contains("http")) {
                    // Cuts the first nine characters before the final logout, so a 25-character
                    // message keeps its last 16.
                    message = message.substring(9)
                } else {
                    return
                }
            }
        } else if (throwable is UnknownHostException) {

        }
        // Reached by timeouts, unknown hosts, accepted connection errors, 422 and 429 responses,
        // and any other throwable type.
        presenter.logout(context,activity)
    }
}
