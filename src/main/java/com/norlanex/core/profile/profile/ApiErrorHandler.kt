package com.norlanex.core.profile.profile

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns a failed call's Throwable into a presenter message. Every path that shows a message passes
 * "Log out".
 */
class ApiErrorHandler constructor(private val presenter: ProfileStrengthPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        var messageString = ""
        when (e) {
            is HttpException -> {
                var body: String? = null
                // The error body can be read only once, so it is kept in messageString for the
                // JSON branches below.
                if (e.response() != null) body = e.response()?.errorBody()?.string()
                messageString = if (body != null) body else ""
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
                        // A 422 body must parse as JSON. This constructor is outside the try, so a
                        // parse failure escapes accept().
                        val jsonObject = JSONObject(messageString)
                        try {
                            // Tries a "data" array first and falls back to "message". A missing
                            // "message" throws from inside the catch and is not caught by the next
                            // catch.
                            val array = jsonObject.getJSONArray("data")
                            val getData = array.getString(0)
                            presenter.showMessage("Log out")
                        } catch (exc: JSONException) {
                            exc.printStackTrace()
                            var getMessage = jsonObject.getString("message")
                            presenter.showMessage("Log out")
                        } catch (exc: Exception) {
                            exc.printStackTrace()
                            e.message().toString()
                            presenter.showMessage("Log out")
                        }
                    }
                    e.code() == 500 || e.code() == 429 -> {
                        // A 500 whose body is not JSON or has no "message" is only logged and
                        // shows nothing. A 429 always shows the message.
                        if (e.code() == 500) {
                            try {
                                val jsnobject = JSONObject(messageString)
                                val getData = jsnobject.getString("message")
                                presenter.showMessage("Log out")
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return
                            }
                        }
                        e.message
                        presenter.showMessage("Log out")
                    }
                    else -> {
                        // Other codes show a message only when the body is JSON with a "message"
                        // field. Otherwise the error is just logged.
                        try {
                            val jobject = JSONObject(messageString)
                            val getMessage = jobject.getString("message")
                            presenter.showMessage("Log out")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            is SocketTimeoutException -> {
                presenter.showMessage("Log out")
            }
            is ConnectException -> {
                messageString = e.message ?: ""
                when {
                    // Only connect errors whose text starts with one of these prefixes show a
                    // message. Any other ConnectException returns with nothing shown.
                    messageString.startsWith("Failed to ") -> {
                    }
                    messageString.startsWith("Unable to resolve host") -> {
                    }
                    messageString.startsWith("http") -> {
                        var endMessageString = messageString.substring(9)
                    }
                    else -> return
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
