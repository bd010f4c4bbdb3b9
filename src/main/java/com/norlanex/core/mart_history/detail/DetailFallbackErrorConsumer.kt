/*
 * Reacts to a failed request's Throwable by calling logout on a DetailPresenter; it never hides
 * progress or calls refreshAuth. The branching mirrors DetailErrorConsumer: HTTP errors by status
 * code, then ConnectException, timeouts and unknown hosts, then anything else. Each branch either
 * calls logout and returns at once or falls through to the single logout call at the end.
 */
package com.norlanex.core.mart_history.detail

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class DetailFallbackErrorConsumer<T>(private val view: DetailPresenter): Consumer<Throwable>{
    /**
     * Every outcome ends in view.logout(). The JSON reads discard their values.
     */
    override fun accept(t: Throwable) {
        var errorResponse = ""

        if (t is HttpException) {
            // The body is read before branching, and a missing response or body becomes empty
            // text.
            errorResponse = t.response()?.errorBody()?.string() ?: ""

            if (t.code() == 401 || t.code() == 403 || t.code() == 404) {
                // nothing else to read; logout below
            } else if (t.code() == 422) {
                // A 422 body that is not JSON goes straight to logout.
                val response = try {
                    JSONObject(errorResponse)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    view.logout()
                    return
                }
                try {
                    // A 422 body with a readable "data" array logs out right away. If that read
                    // fails, the "message" lookup runs and control falls through to the final
                    // logout.
                    response.getJSONArray("data").getString(0)
                    view.logout()
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()
                    response.optString("message")
                } catch (e: Exception) {
                    e.printStackTrace()
                    t.message().toString()
                }
            } else if (t.code() == 500 || t.code() == 429) {
                // A 500 logs out here whether or not the body holds a "message" string. A 429
                // skips this and reaches the final logout.
                if (t.code() == 500){
                    try {
                        JSONObject(errorResponse).getString("message")
                        view.logout()
                    } catch (e: Exception){
                        e.printStackTrace()
                        view.logout()
                    }
                    return
                }else {
                    t.message
                }
            } else {
                // Any other status code logs out here, whether the body parses or not.
                try {
                    JSONObject(errorResponse).getString("message")
                    view.logout()
                } catch (e: Exception){
                    e.printStackTrace()
                    view.logout()
                }
                return
            }
        } else if (t is ConnectException) {
            val message = t.message ?: ""

            // Only a message containing none of the three phrases logs out inside this branch; for
            // example, "Connection refused" takes the last path. The other cases fall through to
            // the final logout.
            if (message.contains("Failed to ")) {
                ""
            } else if (message.contains("Unable to resolve host")) {
                ""
            } else if (message.contains("http")) {
                message.substring(9)
            } else {
                view.logout()
                return
            }
        } else if (t is SocketTimeoutException) ""
        else if (t is UnknownHostException) ""
        else ""
        // Reached by 401, 403, 404 and 429, by a 422 whose data read failed, by the matching
        // ConnectException cases, and by timeouts, unknown hosts and any other Throwable.
        view.logout()
    }

}
