/*
 * Handles request failures from an RxJava stream as a Consumer of Throwable by asking the
 * presenter to force a logout with the fixed text "Log out". HTTP errors are split by status code.
 * The error body is read once as text and parsed as JSON in the 422, 500 and default branches.
 * Parse failures in those branches are caught and printed, so a malformed body still reaches
 * forceLogout. Network errors are split by exception type, and ConnectException is further split
 * by its message text.
 */
package com.norlanex.core.news_feed

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns any request failure into a forced logout.
 */
class NewsFeedErrorHandler2<T>(private val presenter: NewsPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (throwable is retrofit2.HttpException) {
            val ex: retrofit2.HttpException = throwable
            // The safe call gives null when there is no response or no error body, and either case
            // ends up as an empty errors string; reading the text here lets every branch use the
            // same body.
            val responseBody = ex.response()?.errorBody()
            val json = if (responseBody != null) responseBody.string() else null
            val errors = json ?: ""

            when (ex.code()) {
                /*
                 * Code 401, 403, 404
                 */
                401, 403, 404 -> {
                    presenter.forceLogout("Log out")
                }

                422 -> {
                    // This is built outside the try; a missing or non-JSON body is read as an
                    // empty object, so the catches below still lead to a logout.
                    val errorObj = try { JSONObject(errors) } catch (e: JSONException) { JSONObject() }
                    // getJSONArray throws JSONException when "data" is absent or not an array, and
                    // getString(0) throws when it is empty; a body like {"message":"x"} therefore
                    // goes to the first catch.
                    try {
                        errorObj.getJSONArray("data").getString(0)
                        presenter.forceLogout("Log out")
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                        errorObj.optString("message")
                        presenter.forceLogout("Log out")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // ex here is the outer HttpException, because this catch names its own
                        // exception e.
                        ex.message().toString()
                        presenter.forceLogout("Log out")
                    }
                }

                /*
                 * Code 500
                 */
                500 -> {
                    try {
                        // An empty body makes JSONObject("") throw, as does a body without
                        // "message", so such responses log out through the catch.
                        JSONObject(errors).getString("message")
                        presenter.forceLogout("Log out")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        presenter.forceLogout("Log out")
                    }
                }

                /*
                 * Code 429
                 */
                429 -> {
                    throwable.message
                    presenter.forceLogout("Log out")
                }

                /*
                 * Code unknown
                 */
                else -> {
                    try {
                        JSONObject(errors).getString("message")
                        presenter.forceLogout("Log out")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        presenter.forceLogout("Log out")
                    }
                }
            }

        } else if (throwable is java.net.SocketTimeoutException) {
            /*
             * Time out error
             */
            presenter.forceLogout("Log out")
        } else if (throwable is ConnectException) {
            // A null message becomes empty, which contains neither phrase nor "http", so it takes
            // the second early return.
            val error = throwable.message ?: ""
            // These messages log out at once.
            if (error.contains("Failed to ") || error.contains("Unable to resolve host")) {
                presenter.forceLogout("Log out")
                return
            } else if (!error.contains("http")) {
                presenter.forceLogout("Log out")
                return
            }
            // Only a message that contains "http" and neither phrase gets here; its first nine
            // characters are cut off before the logout.
            error.substring(9)
            presenter.forceLogout("Log out")
        } else if (throwable is UnknownHostException) {
            presenter.forceLogout("Log out")

        } else {
            // Any other Throwable, including errors unrelated to the network, also leads to a
            // logout.
            presenter.forceLogout("Log out")
        }
    }

}
