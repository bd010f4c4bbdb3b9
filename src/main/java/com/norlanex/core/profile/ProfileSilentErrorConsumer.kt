/*
 * Handles a failed profile request without showing anything: every HttpException code and every
 * network or other throwable ends in a call to presenter.logoutAction. It branches like
 * ProfileErrorConsumer and parses the error body in some branches, but the parsed values are
 * discarded and do not change the outcome. Parsing errors are caught and printed, so they never
 * stop the logout.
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

class ProfileSilentErrorConsumer<T>(
    private val presenter: ProfilePresenterV1

) : Consumer<Throwable> {

    @Throws(IOException::class, JSONException::class)
    override fun accept(throwable: Throwable) {

        if (throwable is HttpException) {

            // The error body can be read only once, so it is read before branching. A missing body
            // gives an empty string.
            val body = throwable.response()?.errorBody()?.string() ?: ""
            // 401, 403 and 404 log out directly without reading the body.
            if (throwable.code() == 401) {
                presenter.logoutAction()
            }
            else if (throwable.code() == 403) {
                presenter.logoutAction()
            }
            else if (throwable.code() == 404) {
                presenter.logoutAction()
            }
            else if (throwable.code() == 422) {
                // An empty or non-JSON 422 body is read as an empty object, so logoutAction is
                // still reached.
                val errorJsonObject = try { JSONObject(body) } catch (e: JSONException) { JSONObject() }

                try {
                    // Example: whether or not the body has a "data" array, the logout follows. A
                    // missing array goes through the JSONException catch, which also logs out.
                    val messageResponse =
                        errorJsonObject.getJSONArray("data").getString(0)
                    presenter.logoutAction()
                }
                catch (e: JSONException) {
                    e.printStackTrace()
                    errorJsonObject.optString("message")
                    presenter.logoutAction()
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                    throwable.message().toString()
                    presenter.logoutAction()
                }
            }
            else if (throwable.code() == 500 || throwable.code() == 429) {
                if (throwable.code() == 500) {
                    // A 500 logs out whether or not the body has a JSON "message". Otherwise the
                    // stack trace is printed before the logout.
                    try {
                        val errorJsonObject = JSONObject(body)
                        errorJsonObject.getString("message")
                        presenter.logoutAction()
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        presenter.logoutAction()
                    }
                }
                else {
                    // 429 logs out without reading the body.
                    val messageServer = throwable.message
                    presenter.logoutAction()
                }
            }
            else {
                // Other codes follow the same rule: logout whether or not the body parses and has
                // "message".
                try {
                    val errorJsonObject = JSONObject(body)
                    errorJsonObject.getString("message")
                    presenter.logoutAction()
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    presenter.logoutAction()
                }
            }
        }
        else if (throwable is SocketTimeoutException) {
            // A socket timeout also logs out.
            presenter.logoutAction()
        }
        else if (throwable is ConnectException) {
            val messageServer = throwable.message ?: ""

            // Connection-failure messages log out at once and end handling.
            if (messageServer.contains("Failed to ")
                || messageServer.contains("Unable to resolve host")) {
                presenter.logoutAction()
                return
            }
            else {
                // A ConnectException message without "http" logs out without reading it.
                if (!messageServer.contains("http")) {
                    presenter.logoutAction()
                    return
                }
                // A message that contains "http" is trimmed of its first nine characters, and the
                // logout follows as in every other branch.
                val messageResponse = messageServer.substring(9)
                presenter.logoutAction()
            }
        }
        else if (throwable is UnknownHostException) {
            // Unknown hosts and any other throwable type log out as well.
            presenter.logoutAction()
        }
        else {
            presenter.logoutAction()
        }
    }
}
