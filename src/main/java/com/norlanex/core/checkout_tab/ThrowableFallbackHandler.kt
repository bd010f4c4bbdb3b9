package com.norlanex.core.checkout_tab

import io.reactivex.functions.Consumer

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

/**
 * Error consumer that logs out for every handled error.
 */
class ThrowableFallbackHandler<T> (private val tab: CheckoutTabPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        if (e is HttpException) {

            val e_ = e
            var body: String? = ""

            if (e_.response()?.errorBody() != null) {
                body = e_.response()?.errorBody()!!.string()
            }
            if (e_.code() == 401) {
                tab.logout()
            } else if (e_.code() == 403) {
                tab.logout()
            } else if (e_.code() == 404) {
                tab.logout()
            } else if (e_.code() == 422) {
                // handle error code 422 unprocessable entity. data validation
                val json = try { JSONObject(body ?: "") } catch (x: JSONException) { JSONObject() }
                // An empty or non-JSON 422 body is read as an empty object, and a missing
                // "message" in the catch reads as empty, so both still log out.
                val jsonArray: JSONArray
                try {
                    jsonArray = json.getJSONArray("data")
                    val response = jsonArray.getString(0)
                    tab.logout()
                } catch (x: JSONException) {
                    x.printStackTrace()
                    val response = json.optString("message")
                    tab.logout()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    val message = e?.message().toString()
                    tab.logout()
                }

            } else {
                if (e_.code() == 500 || e_.code() == 429) {

                    if (e_.code() == 500) {
                        // A 500 or other status whose body lacks a parseable "message" is printed
                        // and still logs out.
                        try {
                            val json = JSONObject(body ?: "")
                            val response = json.getString("message")
                            tab.logout()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            tab.logout()
                        }

                        return
                    }

                    val message = e.message ?: ""
                    tab.logout()

                } else {
                    try {
                        val json = JSONObject(body ?: "")
                        val response = json.getString("message")
                        tab.logout()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        tab.logout()
                    }

                }
            }
        } else if (e is SocketTimeoutException) {
            tab.logout()
        } else if (e is ConnectException) {
            val e_ = e
            val message = e_.message ?: ""
            if (message.contains("Failed to ") || message.contains("Unable to resolve host")) {
                tab.logout()
            } else if (message.contains("http")) {
                // A message shorter than 9 characters throws here before logout. ConnectException
                // messages matching neither test log out too.
                val error = message.substring(9)
                tab.logout()
            } else {
                tab.logout()
            }
        } else if (e is UnknownHostException) {
            tab.logout()
        } else {
            tab.logout()
        }
    }

}
