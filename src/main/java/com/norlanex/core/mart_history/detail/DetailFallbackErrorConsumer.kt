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
     * The only outcomes are view.logout() or an early return without it. The JSON reads discard
     * their values; whether they throw decides whether logout is reached.
     */
    override fun accept(t: Throwable) {
        var errorResponse = ""

        if (t is HttpException) {
            errorResponse = t.response()?.errorBody()?.string() ?: ""

            if (t.code() == 401 || t.code() == 403 || t.code() == 404) {
                // nothing else to read; logout below
            } else if (t.code() == 422) {
                // This parse runs outside the try, so a 422 body that is not JSON throws out of
                // accept and skips logout.
                val response = JSONObject(errorResponse)
                try {
                    response.getJSONArray("data").getString(0)
                    view.logout()
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A missing "message" key throws past both catches. Otherwise control falls
                    // through to the logout at the end.
                    response.getString("message")
                } catch (e: Exception) {
                    e.printStackTrace()
                    t.message().toString()
                }
            } else if (t.code() == 500 || t.code() == 429) {
                // A 500 logs out only when the body is JSON with a "message". A 429 falls through
                // to the logout.
                if (t.code() == 500){
                    try {
                        JSONObject(errorResponse).getString("message")
                        view.logout()
                    } catch (e: Exception){
                        e.printStackTrace()
                    }
                    return
                }else {
                    t.message
                }
            } else {
                // Other codes also log out only if the body yields a "message".
                try {
                    JSONObject(errorResponse).getString("message")
                    view.logout()
                } catch (e: Exception){
                    e.printStackTrace()
                }
                return
            }
        } else if (t is ConnectException) {
            val message = t.message ?: ""

            if (message.contains("Failed to ")) {
                ""
            } else if (message.contains("Unable to resolve host")) {
                ""
            } else if (message.contains("http")) {
                // This runs only for the exception it may throw; its result is unused.
                message.substring(9)
            } else {
                // ConnectException messages matching none of the cases return without logging out.
                return
            }
        } else if (t is SocketTimeoutException) ""
        else if (t is UnknownHostException) ""
        else ""
        view.logout()
    }

}
