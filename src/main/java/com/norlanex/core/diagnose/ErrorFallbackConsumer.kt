/*
 * Handles an RxJava error so that every branch ends in controller.clearSession(), whatever the
 * exception type or HTTP status. For an HttpException it reads the error body and, for 422, 500
 * and unlisted codes, pulls JSON fields from it. Those values are dropped, so parsing only decides
 * whether a stack trace is printed before the session is cleared.
 */
package com.norlanex.core.diagnose

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorFallbackConsumer<T>(private val controller: DiagnosePresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (e is HttpException) {
            // errorBody().string() consumes the body stream, so it is read once here and shared by
            // the status branches; a missing body becomes an empty string.
            val body: String? = e.response()?.errorBody()?.string()
            val errorBody: String = body ?: ""
            if (e.code() == 401) {
                controller.clearSession()
            } else if (e.code() == 403) {
                controller.clearSession()
            } else if (e.code() == 404) {
                controller.clearSession()
            } else if (e.code() == 422) {
                // A body that is not JSON becomes an empty object, so getJSONArray below throws
                // JSONException and control goes to the JSONException handler.
                val responseBody = try { JSONObject(errorBody) } catch (ex: JSONException) { JSONObject() }
                try {
                    val errArray = responseBody.getJSONArray("data")
                    // A missing "data" key, or an empty array such as {"data":[]}, also throws
                    // JSONException and takes the same handler.
                    errArray.getString(0)
                    controller.clearSession()
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                    // If "message" is also absent, optString yields an empty value and
                    // clearSession is still called.
                    responseBody.optString("message")
                    controller.clearSession()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    e.message().toString()
                    controller.clearSession()
                }
            } else if (e.code() == 500 || e.code() == 429) {
                if (e.code() == 500) {
                    // The session is cleared whether or not the body parses and holds "message";
                    // a parse error is also printed.
                    try {
                        val response = JSONObject(errorBody)
                        response.getString("message")
                        controller.clearSession()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        controller.clearSession()
                    }
                } else {
                    e.message ?: ""
                    controller.clearSession()
                }
            } else {
                try {
                    val response = JSONObject(errorBody)
                    response.getString("message")
                    controller.clearSession()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    controller.clearSession()
                }
            }
        } else if (e is SocketTimeoutException) {
            controller.clearSession()
        }  else if (e is ConnectException) {
            val message = e.message ?: ""
            // The phrase checks run before the "http" check, so a message holding both takes the
            // first branch.
            if (message.contains("Failed to ") || message.contains("Unable to resolve host")) {
                controller.clearSession()
            } else if (message.contains("http")) {
                message.substring(9)
                controller.clearSession()
            } else {
                controller.clearSession()
            }
        } else if (e is UnknownHostException){
            // UnknownHostException and any other Throwable end the same way as every other branch.
            controller.clearSession()
        } else
            controller.clearSession()
    }
}
