/*
 * Reacts to a request error either by calling presenter.logout("Log out") or by returning without
 * it, based on exception type, HTTP status and error body. No view is touched. msg is set along
 * several paths, but every logout call passes the same fixed text. Paths that leave the if-chain
 * without returning reach the final logout at the end.
 */
package com.norlanex.core.home.support

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LogoutOnErrorConsumer<T>(val presenter: AuthPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        var msg = ""

        if (e is HttpException) {
            val httpException = e
            val body = httpException.response()?.errorBody()?.string()

            // The body, when present, replaces the empty msg so that the 422, 500 and other-code
            // branches can parse it.
            if (body != null) msg = body

            // 401, 403 and 404 each log out at once, whatever the body holds.
            if (httpException.code() == 401) {
                presenter.logout("Log out")
                return
            } else if (httpException.code() == 403) {
                presenter.logout("Log out")
                return
            } else if (httpException.code() == 404) {
                presenter.logout("Log out")
                return
            } else if (httpException.code() == 422) {
                // An empty or non-JSON body is parsed as an empty object, so it reaches the
                // final logout below.
                val jsonObject = try { JSONObject(msg) } catch (e: JSONException) { JSONObject() }

                try {
                    // A first "data" element logs out at once. Otherwise the JSONException branch
                    // reads "message", keeping the body if that key is absent.
                    val data = jsonObject.getJSONArray("data").getString(0)
                    presenter.logout("Log out")
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Neither catch returns, so every 422 ends in a logout: at once when "data"
                    // has a first element, otherwise at the bottom.
                    msg = jsonObject.optString("message", msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    msg = httpException.message().toString()
                }

            } else if (httpException.code() == 500 || httpException.code() == 429) {
                if (httpException.code() == 500) {
                    // A 500 logs out only when its body is JSON with a "message" string; otherwise
                    // the catch returns with no logout.
                    try {
                        val jsonObject = JSONObject(msg)
                        val message = jsonObject.getString("message")
                        presenter.logout("Log out")
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }

                } else {
                    // A 429 skips the body and falls through to the final logout.
                    msg = e.message.toString()
                }

            } else {
                // Other codes follow the 500 rule: logout only when the body has a JSON "message",
                // and otherwise a return.
                try {
                    val jsonObject = JSONObject(msg)
                    val message = jsonObject.getString("message")
                    presenter.logout("Log out")
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

            }
        } else if (e is SocketTimeoutException) {
            // A timeout, like an unknown host below, only sets msg and then reaches the final
            // logout.
            msg = "Log out"
        } else if (e is ConnectException) {
            msg = e.message ?: ""

            // A connection error logs out when its text contains "Failed to ", "Unable to resolve
            // host" or "http"; any other text, including empty text from a null message, returns
            // without logout.
            if (msg.contains("Failed to ") || msg.contains("Unable to resolve host")) {
                presenter.logout("Log out")
                return
            } else if (msg.contains("http")) {
                msg = msg.substring(9)
                presenter.logout("Log out")
                return
            } else {
                return
            }

        } else if (e is UnknownHostException) {
            msg = "Log out"
        }

        // Reached by a 422, a 429, a timeout, an unknown host, and any Throwable of a type not
        // tested above.
        presenter.logout("Log out")
    }
}
