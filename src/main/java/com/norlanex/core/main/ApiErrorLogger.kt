/*
 * Classifies a request failure by HTTP status code, JSON error body or network exception type.
 * Only messages containing "revoke" go to presenter.verifyAuth(requestId). Every other outcome is
 * a Timber debug line prefixed "getVoiceOver". Each branch returns on its own, so there is no
 * shared tail and no call to showError or postErrorEvent.
 */
package com.norlanex.core.main

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiErrorLogger<T> (private val presenter: MainPresenter, private val requestId: String) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        var msg: String
        if (t is HttpException) {
            // Read once into a string for the branches below. An absent response or body yields an
            // empty string.
            val responseBody = t.response()?.errorBody()?.string() ?: ""
            if (t.code() == 401) {
                msg = "Unauthenticated."
                if (Regex("revoke").containsMatchIn(msg)) {
                    presenter.verifyAuth(requestId)
                    return
                }
                timber.log.Timber.d("getVoiceOver $msg")
                return
            } else if (t.code() == 403) {
                msg = "revoke"
                // msg is always "revoke" here, so every 403 calls verifyAuth.
                if (Regex("revoke").containsMatchIn(msg)) {
                    presenter.verifyAuth(requestId)
                    return
                }
                timber.log.Timber.d("getVoiceOver $msg")
                return
            } else if (t.code() == 404) {
                msg = "not_found"
                if (Regex("revoke").containsMatchIn(msg)) {
                    presenter.verifyAuth(requestId)
                    return
                }
                timber.log.Timber.d("getVoiceOver $msg")
                return
            }  else if (t.code() == 422) {
                // A body that is not JSON becomes an empty object. The "data" lookup then throws,
                // and the catch falls back to "message" or the HTTP status message.
                val jsonObj = try { JSONObject(responseBody) } catch (e: JSONException) { JSONObject() }
                try {
                    // Only the first element of the "data" array is used. An empty array throws
                    // JSONException and takes the first catch.
                    msg = jsonObj.getJSONArray("data").getString(0);
                    if (Regex("revoke").containsMatchIn(msg)) {
                        presenter.verifyAuth(requestId)
                        return
                    }
                    timber.log.Timber.d("getVoiceOver $msg")
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()

                    msg = jsonObj.optString("message", t.message().toString())
                    if (!Regex("revoke").containsMatchIn(msg)) {
                        timber.log.Timber.d("getVoiceOver $msg")
                        return
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    msg = t.message().toString()
                    if (!Regex("revoke").containsMatchIn(msg)) {
                        timber.log.Timber.d("getVoiceOver $msg")
                        return
                    }
                }
                // Reached only when a catch branch's message contains "revoke".
                presenter.verifyAuth(requestId)
                return
            } else if (t.code() == 500 || t.code() == 429) {
                if (t.code() == 500) {
                    try {
                        val jsonObj = JSONObject(responseBody)
                        msg = jsonObj.getString("message")
                        if (Regex("revoke").containsMatchIn(msg)) {
                            presenter.verifyAuth(requestId)
                            return
                        }
                        timber.log.Timber.d("getVoiceOver $msg")
                        return
                    } catch (ex: Exception) {
                        // A 500 body that is not JSON or lacks "message" is not logged; only the
                        // stack trace is printed.
                        ex.printStackTrace()
                        return
                    }
                } else {
                    // A 429 uses the throwable's detail message, or an empty string when it is
                    // null.
                    msg = t.message ?: ""
                    if (Regex("revoke").containsMatchIn(msg)) {
                        presenter.verifyAuth(requestId)
                        return
                    }
                }
                timber.log.Timber.d("getVoiceOver $msg")
                return
            }else {
                // The error body is not always valid JSON, so parsing it is guarded.
                try {
                    val jsonObj = JSONObject(responseBody)
                    msg = jsonObj.getString("message") ?: ""
                    if (Regex("revoke").containsMatchIn(msg)) {
                        presenter.verifyAuth(requestId)
                        return
                    }
                    timber.log.Timber.d("getVoiceOver $msg")
                    return
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // There is no fallback message here, so an unusable body ends without a log
                    // line or verifyAuth.
                    return
                }
            }
        } else if (t is SocketTimeoutException) {
            msg = "Request time out"
            if (Regex("revoke").containsMatchIn(msg)) {
                presenter.verifyAuth(requestId)
                return
            }
            timber.log.Timber.d("getVoiceOver $msg")
            return
        } else if (t is ConnectException) {
            msg = t.message ?: ""
            if (msg.contains("Failed to ") || msg.contains("Unable to resolve host")) {
                // The checked text is constant and has no "revoke", so this path always logs the
                // connection message.
                if (Regex("revoke").containsMatchIn("Please Check Your Connection")) {
                    presenter.verifyAuth(requestId)
                    return
                } else {
                    timber.log.Timber.d("getVoiceOver Please Check Your Connection")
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
                timber.log.Timber.d("getVoiceOver $msg")
                return
            } else {
                // A ConnectException matching neither pattern, including one with a null message,
                // ends silently.
                return
            }
        } else if (t is UnknownHostException) {
            msg = "Please Check Your Connection"
            if (Regex("revoke").containsMatchIn(msg)) {
                presenter.verifyAuth(requestId)
                return
            } else {
                timber.log.Timber.d("getVoiceOver $msg")
                return
            }
        } else {
            // Fallback for any other Throwable. The constant has no "revoke", so it is only
            // logged.
            msg = "Whoops, I'll be fix ASAP"
            if (Regex("revoke").containsMatchIn(msg)) {
                presenter.verifyAuth(requestId)
                return
            }
            timber.log.Timber.d("getVoiceOver $msg")
            return
        }
    }
}
