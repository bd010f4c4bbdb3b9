/*
 * Turns a failed request into a message for the user: each branch hides the view's progress and
 * then passes one text to showError. HTTP errors use fixed texts for 401, 403 and 404, the first
 * "data" entry or "message" from the JSON body for 422, and the body's "message" for 500 and
 * unlisted statuses. The exception message is shown for 429 and when the body can't be parsed.
 * Network exceptions map to fixed texts, except a ConnectException mentioning "http", which shows
 * part of its own message.
 */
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
 * tab's view is nullable, so with no attached view every hideProgress and showError call here is
 * skipped.
 */
class ThrowableToastHandler<T> (private val tab: CheckoutTabPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        if (e is HttpException) {

            val e_ = e
            // Empty when the response has no error body. JSONObject("") then throws, which sends
            // 500 and unlisted statuses to their exception-message fallback and gives 422 an empty
            // object.
            var body: String? = ""

            if (e_.response()?.errorBody() != null) {
                body = e_.response()?.errorBody()!!.string()
            }
            if (e_.code() == 401) {
                tab.view?.hideProgress()
                // The fixed texts for 401, 403 and 404 ignore the body entirely.
                tab.view?.showError("Unauthenticated.")
            } else if (e_.code() == 403) {
                tab.view?.hideProgress()
                tab.view?.showError("revoke")
            } else if (e_.code() == 404) {
                tab.view?.hideProgress()
                tab.view?.showError("not_found")
            } else if (e_.code() == 422) {
                // handle error code 422 unprocessable entity. data validation
                val json = try {
                    JSONObject(body ?: "")
                } catch (x: JSONException) {
                    JSONObject()
                }
                val jsonArray: JSONArray
                // An empty or non-JSON 422 body is read as an empty object. The first "data" entry
                // is shown; without it, "message" is used.
                try {
                    jsonArray = json.getJSONArray("data")
                    // Shows only the first validation entry, e.g. {"data":["Email taken","Name
                    // empty"]} shows "Email taken".
                    val response = jsonArray.getString(0)
                    tab.view?.hideProgress()
                    tab.view?.showError(response)
                } catch (x: JSONException) {
                    x.printStackTrace()
                    // A missing "message" key falls back to the exception's own message rather
                    // than an empty string.
                    val response = json.optString("message", e.message ?: "")
                    tab.view?.hideProgress()
                    tab.view?.showError(response)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // Shows the HttpException's status message. A null one becomes the text "null"
                    // through toString().
                    val message = e?.message().toString()
                    tab.view?.hideProgress()
                    tab.view?.showError(message)
                }

            } else {
                // 500 shows the body's "message", while 429 shows the exception message without
                // reading the body.
                if (e_.code() == 500 || e_.code() == 429) {

                    if (e_.code() == 500) {
                        // If the 500 body lacks a parseable "message", the exception's own
                        // message is shown instead.
                        try {
                            val json = JSONObject(body ?: "")
                            val response = json.getString("message")
                            tab.view?.hideProgress()
                            tab.view?.showError(response)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            tab.view?.hideProgress()
                            // Reached when the body is empty, is not JSON, or lacks "message".
                            tab.view?.showError(e.message ?: "")
                        }

                        // Keeps a 500 from also running the 429 display below.
                        return
                    }

                    // Null falls back to an empty string, so showError always receives a non-null
                    // text.
                    val message = e.message ?: ""
                    tab.view?.hideProgress()
                    tab.view?.showError(message)

                } else {
                    try {
                        // Any other status, such as 400, shows the body's "message" text.
                        val json = JSONObject(body ?: "")
                        val response = json.getString("message")
                        tab.view?.hideProgress()
                        tab.view?.showError(response)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        tab.view?.hideProgress()
                        tab.view?.showError(e.message ?: "")
                    }

                }
            }
        } else if (e is SocketTimeoutException) {
            tab.view?.hideProgress()
            tab.view?.showError("Request time out")
        } else if (e is ConnectException) {
            val e_ = e
            val message = e_.message ?: ""
            // Tested before "http", so a message containing both shows the connection text.
            if (message.contains("Failed to ") || message.contains("Unable to resolve host")) {
                tab.view?.hideProgress()
                tab.view?.showError("Please Check Your Connection")
            } else if (message.contains("http")) {
                // Drops the first 9 characters of the message, so fewer than 9 throws. Messages
                // matching neither test show the connection message.
                val error = message.substring(9)
                tab.view?.hideProgress()
                // Shows the trimmed text, e.g. a 12-character message shows its last 3 characters.
                tab.view?.showError(error)
            } else {
                tab.view?.hideProgress()
                tab.view?.showError("Please Check Your Connection")
            }
        } else if (e is UnknownHostException) {
            tab.view?.hideProgress()
            tab.view?.showError("Please Check Your Connection")
        } else {
            tab.view?.hideProgress()
            // Catch-all for any Throwable not matched above.
            tab.view?.showError("Whoops, I'll be fix ASAP")
        }
    }

}
