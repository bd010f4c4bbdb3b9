/*
 * Decides whether a failed logout request still ends in presenter.onAuthError("Log out"), its only
 * call on the presenter. Most failures reach that call, either directly or through the final line.
 * Three cases return without it: a 500 whose error body gives no "message" string, an unlisted
 * status code whose error body gives no "message" string, and a ConnectException whose message
 * matches none of the patterns.
 */
package com.norlanex.core.main

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LogoutErrorHandler<T> (private val presenter: MainPresenter) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        var msg: String

        if (t is HttpException) {
            val responseBody = t.response()?.errorBody()?.string() ?: ""
            // 401, 403 and 404 do nothing here and fall through to onAuthError at the end.
            if (t.code() == 401) {
            } else if (t.code() == 403) {
            } else if (t.code() == 404) {
            } else if (t.code() == 422) {
                val jsonObj = try { JSONObject(responseBody) } catch (e: JSONException) { JSONObject() }
                try {
                    msg = jsonObj.getJSONArray("data").getString(0);
                    presenter.onAuthError("Log out")
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // The values looked up in these catches and in the 500, 429 and unlisted-code
                    // branches are discarded. Only whether parsing throws decides the outcome.
                    jsonObj.optString("message")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    t.message().toString()
                }
            } else if (t.code() == 500 || t.code() == 429) {
                if (t.code() == 500) {
                    try {
                        JSONObject(responseBody).getString("message")
                        presenter.onAuthError("Log out")
                        return
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        return
                    }
                } else {
                    t.message ?: ""
                }
            }else {
                try {
                    JSONObject(responseBody).getString("message") ?: ""
                    presenter.onAuthError("Log out")
                    return
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return
                }
            }
        } else if (t is SocketTimeoutException) {
        } else if (t is ConnectException) {
            msg = t.message ?: ""
            if (msg.contains("Failed to ") || msg.contains("Unable to resolve host")) {
            } else if (msg.contains("http")) {
                // drop the first 9 characters of the message
                val index = 9
                msg = msg.substring(index)
            } else {
                return
            }
        } else if (t is UnknownHostException) {
        }

        // Reached by 401, 403, 404, 422 without a "data" string, 429, timeouts, unknown hosts,
        // matched connection messages and any other Throwable.
        presenter.onAuthError("Log out")
    }
}
