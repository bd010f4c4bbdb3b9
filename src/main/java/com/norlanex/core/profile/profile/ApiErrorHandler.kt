/*
 * Turns a Throwable from an RxJava stream into a message on ProfileStrengthPresenter. accept sorts
 * the error by type and, for a retrofit HttpException, by status code. It reads the error body
 * once, and for 422, 500 and unlisted codes it tries to parse that body as JSON first. Each branch
 * ends by passing the same "Log out" text to presenter.showMessage.
 */
package com.norlanex.core.profile.profile

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiErrorHandler constructor(private val presenter: ProfileStrengthPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        var messageString = ""
        when (e) {
            is HttpException -> {
                var body: String? = null
                // errorBody().string() consumes the body stream, so it is read once here and
                // shared by the branches below; a missing response or body leaves messageString
                // empty.
                if (e.response() != null) body = e.response()?.errorBody()?.string()
                messageString = if (body != null) body else ""
                // Codes are checked in order: 401, 403 and 404 show the message directly, 429 and
                // 500 share a branch, and unlisted codes reach else.
                when {
                    e.code() == 401 -> {
                        presenter.showMessage("Log out")
                    }
                    e.code() == 403 -> {
                        presenter.showMessage("Log out")
                    }
                    e.code() == 404 -> {
                        presenter.showMessage("Log out")
                    }
                    e.code() == 422 -> {
                        // A 422 body that does not parse as JSON is treated as an empty object.
                        val jsonObject = try {
                            JSONObject(messageString)
                        } catch (exc: JSONException) {
                            JSONObject()
                        }
                        try {
                            // Tries a "data" array first and falls back to "message". A missing
                            // "message" reads as an empty string.
                            val array = jsonObject.getJSONArray("data")
                            // getString(0) throws JSONException on an empty array, so a body like
                            // {"data":[]} ends in the "message" fallback below.
                            val getData = array.getString(0)
                            presenter.showMessage("Log out")
                        } catch (exc: JSONException) {
                            exc.printStackTrace()
                            var getMessage = jsonObject.optString("message")
                            presenter.showMessage("Log out")
                        } catch (exc: Exception) {
                            exc.printStackTrace()
                            e.message().toString()
                            presenter.showMessage("Log out")
                        }
                    }
                    // For 429 the inner block is skipped and control reaches the last two lines of
                    // this branch.
                    e.code() == 500 || e.code() == 429 -> {
                        // A 500 or other code shows the message whether or not the body is JSON
                        // with "message".
                        if (e.code() == 500) {
                            // Both the parse path and the catch return, so for 500 nothing after
                            // this if runs; a body of "oops" fails in JSONObject and takes the
                            // catch.
                            try {
                                val jsnobject = JSONObject(messageString)
                                val getData = jsnobject.getString("message")
                                presenter.showMessage("Log out")
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                                presenter.showMessage("Log out")
                                return
                            }
                        }
                        e.message
                        presenter.showMessage("Log out")
                    }
                    else -> {
                        // A 500 or other code shows the message whether or not the body is JSON
                        // with "message".
                        try {
                            // getString throws when "message" is absent, so {"error":"x"} takes
                            // the catch just like a body that is not JSON.
                            val jobject = JSONObject(messageString)
                            val getMessage = jobject.getString("message")
                            presenter.showMessage("Log out")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            presenter.showMessage("Log out")
                        }
                    }
                }
            }
            is SocketTimeoutException -> {
                presenter.showMessage("Log out")
            }
            is ConnectException -> {
                // A null exception message becomes empty, so no prefix matches and the else arm is
                // taken.
                messageString = e.message ?: ""
                when {
                    // Every ConnectException shows the message, whatever its text.
                    messageString.startsWith("Failed to ") -> {
                    }
                    messageString.startsWith("Unable to resolve host") -> {
                    }
                    messageString.startsWith("http") -> {
                        var endMessageString = messageString.substring(9)
                    }
                    else -> {}
                }
                presenter.showMessage("Log out")
            }
            is UnknownHostException -> {
                presenter.showMessage("Log out")
            }
            else -> {
                presenter.showMessage("Log out")
            }
        }
    }
}
