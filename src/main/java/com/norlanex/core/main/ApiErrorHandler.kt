/*
 * Maps a failed request's Throwable to a message and routes it. An HttpException is classified by
 * status code, and the error body is read as JSON for 422, 500 and unlisted codes. Timeouts,
 * connection failures and unknown hosts get fixed or trimmed text instead. Each branch either
 * returns after its own handling or falls through to the shared showError and postErrorEvent at
 * the end of accept. The presenter and requestId are the only state, passed unchanged to
 * verifyAuth, view.showError and postErrorEvent.
 */
package com.norlanex.core.main

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Each failure ends one of three ways. A message containing "revoke" goes to verifyAuth. Other
 * messages go to showError plus a TWILIO_TAG event for requestId.
 */
class ApiErrorHandler<T> (private val presenter: MainPresenter, private val requestId: String) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        var msg: String
        if (t is HttpException) {
            // The error body is read once into a string and reused by every code branch below. A
            // missing response or body gives an empty string, which makes the later JSONObject
            // parsing fail.
            val responseBody = t.response()?.errorBody()?.string() ?: ""
            if (t.code() == 401) {
                msg = "Unauthenticated."
                // This fixed text has no "revoke", so a 401 skips verifyAuth and falls through to
                // the shared showError at the end.
                if (Regex("revoke").containsMatchIn(msg)) {
                    presenter.verifyAuth(requestId)
                    return
                }
            } else if (t.code() == 403) {
                msg = "revoke"
                // Because msg is "revoke", this check always matches, so every 403 ends in
                // verifyAuth.
                if (Regex("revoke").containsMatchIn(msg)) {
                    presenter.verifyAuth(requestId)
                    return
                }
            } else if (t.code() == 404) {
                msg = "not_found"
                if (Regex("revoke").containsMatchIn(msg)) {
                    presenter.verifyAuth(requestId)
                    return
                }
            }  else if (t.code() == 422) {
                // An unparseable body becomes an empty JSONObject, so the lookups below throw
                // JSONException and take the fallbacks instead of failing here. Example:
                // {"data":["token revoked"]} gives "token revoked" and goes to verifyAuth.
                // {"message":"Invalid code"} has no "data" array, so the catch shows "Invalid
                // code".
                val jsonObj = try { JSONObject(responseBody) } catch (e: JSONException) { JSONObject() }
                try {
                    msg = jsonObj.getJSONArray("data").getString(0);
                    if (Regex("revoke").containsMatchIn(msg)) {
                        presenter.verifyAuth(requestId)
                        return
                    }
                    presenter.view.showError(msg)
                    presenter.postErrorEvent(requestId, "TWILIO_TAG", msg)
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()

                    // t.message() is the HTTP status message from the response, used when the body
                    // has no "message" key.
                    msg = jsonObj.optString("message", t.message().toString())
                    if (!Regex("revoke").containsMatchIn(msg)) {
                        presenter.view.showError(msg)
                        presenter.postErrorEvent(requestId, "TWILIO_TAG", msg)
                        return
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    msg = t.message().toString()
                    if (!Regex("revoke").containsMatchIn(msg)) {
                        presenter.view.showError(msg)
                        presenter.postErrorEvent(requestId, "TWILIO_TAG", msg)
                        return
                    }
                }
                // Reached only when a catch branch produced a message containing "revoke".
                presenter.verifyAuth(requestId)
                return
            } else if (t.code() == 500 || t.code() == 429) {
                // A 500 needs a JSON body with "message"; if parsing fails, the exception message
                // is used instead. A 429 uses the exception message.
                if (t.code() == 500) {
                    try {
                        val jsonObj = JSONObject(responseBody)
                        msg = jsonObj.getString("message")
                        if (Regex("revoke").containsMatchIn(msg)) {
                            presenter.verifyAuth(requestId)
                            return
                        }
                        presenter.view.showError(msg)
                        presenter.postErrorEvent(requestId, "TWILIO_TAG", msg)
                        return
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // t.message is the throwable's detail message, which may be null.
                        msg = t.message ?: ""
                        if (Regex("revoke").containsMatchIn(msg)) {
                            presenter.verifyAuth(requestId)
                            return
                        }
                    }
                } else {
                    msg = t.message ?: ""
                    if (Regex("revoke").containsMatchIn(msg)) {
                        presenter.verifyAuth(requestId)
                        return
                    }
                }

                // Shared display for a 500 whose body could not be used and for a 429, each when
                // the message has no "revoke".
                presenter.view.showError(msg)
                presenter.postErrorEvent(requestId, "TWILIO_TAG", msg)
                return
            }else {
                // The error body is not always valid JSON, so parsing it is guarded.
                try {
                    // For any other code, a body without a "message" string shows the exception
                    // message instead.
                    val jsonObj = JSONObject(responseBody)
                    msg = jsonObj.getString("message") ?: ""
                    if (Regex("revoke").containsMatchIn(msg)) {
                        presenter.verifyAuth(requestId)
                        return
                    }

                    presenter.view.showError(msg)
                    presenter.postErrorEvent(requestId, "TWILIO_TAG", msg)
                    return
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // This fallback has no "revoke" check, so the exception message is shown even
                    // if it contains that word.
                    msg = t.message ?: ""
                    presenter.view.showError(msg)
                    presenter.postErrorEvent(requestId, "TWILIO_TAG", msg)
                    return
                }
            }
        } else if (t is SocketTimeoutException) {
            // Fixed text without "revoke", so a timeout falls through to the shared showError
            // below.
            msg = "Request time out"
            if (Regex("revoke").containsMatchIn(msg)) {
                presenter.verifyAuth(requestId)
                return
            }
        } else if (t is ConnectException) {
            msg = t.message ?: ""
            if (msg.contains("Failed to ") || msg.contains("Unable to resolve host")) {
                // The checked text is a constant without "revoke", so the else branch always runs
                // here.
                if (Regex("revoke").containsMatchIn("Please Check Your Connection")) {
                    presenter.verifyAuth(requestId)
                    return
                } else {
                    presenter.view.showError("Please Check Your Connection")
                    presenter.postErrorEvent(requestId, "TWILIO_TAG", "Please Check Your Connection")
                    return
                }
            } else if (msg.contains("http")) {
                // drop the first 9 characters of the message
                val index = 9
                // Example: a 20-character message keeps its last 11 characters before the "revoke"
                // check.
                msg = msg.substring(index)
                if (Regex("revoke").containsMatchIn(msg)) {
                    presenter.verifyAuth(requestId)
                    return
                }
            } else {
                // A ConnectException message that matches neither pattern, including a null one,
                // shows the generic connection text.
                presenter.view.showError("Please Check Your Connection")
                presenter.postErrorEvent(requestId, "TWILIO_TAG", "Please Check Your Connection")
                return
            }
        } else if (t is UnknownHostException) {
            msg = "Please Check Your Connection"
            if (Regex("revoke").containsMatchIn(msg)) {
                presenter.verifyAuth(requestId)
                return
            } else {
                presenter.view.showError("Please Check Your Connection")
                presenter.postErrorEvent(requestId, "TWILIO_TAG", msg)
                return
            }
        } else {
            // Fallback for any Throwable type not matched above. The text has no "revoke", so it
            // reaches the shared showError.
            msg = "Whoops, I'll be fix ASAP"
            if (Regex("revoke").containsMatchIn(msg)) {
                presenter.verifyAuth(requestId)
                return
            }
        }

        // Reached by 401, 404, timeouts, trimmed connection messages without "revoke" and
        // unmatched Throwable types. Every other branch returns earlier.
        presenter.view.showError(msg)
        presenter.postErrorEvent(requestId, "TWILIO_TAG", msg)
    }
}
