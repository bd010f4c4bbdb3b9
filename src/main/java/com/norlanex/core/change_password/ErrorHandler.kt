/*
 * Maps a request failure to one message on presenter.view, hiding its progress indicator before
 * showing it. Retrofit HTTP errors are sorted by status code: 401, 403 and 404 get fixed texts,
 * while 422, 500 and unlisted codes show a message parsed from the JSON error body, falling back
 * to the HTTP status message. Timeouts, connection failures and unknown hosts get fixed connection
 * texts, and any other throwable gets a generic fallback. The handler keeps no state of its own;
 * each call only reads presenter.view.
 */
package com.norlanex.core.change_password

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns a failure into at most one hideProgress/showError pair on presenter.view.
 */
class ErrorHandler<T>(private val presenter: ChangePasswordViewModel) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        when (t) {
            is HttpException -> {

                // The error body is read into a string once here and reused by the branches that
                // parse JSON; it is empty when there is no response or no body.
                val jObjError = t.response()?.errorBody()?.string() ?: ""

                when (t.code()) {
                    401 -> {
                        presenter.view.hideProgress()
                        presenter.view.showError("Unauthenticated.")
                    }
                    // 403 and 404 pass fixed keys such as "revoke" rather than readable text.
                    403 -> {
                        presenter.view.hideProgress()
                        presenter.view.showError("revoke")

                    }
                    404 -> {
                        presenter.view.hideProgress()
                        presenter.view.showError("not_found")
                    }
                    422 -> {
                        // A body that is not JSON becomes an empty object, so the getJSONArray
                        // call below throws and handling falls to the "message" lookup.
                        val retrievedObject = try { JSONObject(jObjError) } catch (e: JSONException) { JSONObject() }

                        try {
                            // Only the first element of data is shown: a body of
                            // {"data":["Password too short"]} shows "Password too short".
                            val jArray = retrievedObject.getJSONArray("data")
                            var msg = jArray.getString(0)
                            presenter.view.hideProgress()
                            presenter.view.showError(msg)

                        } catch (je: JSONException) {
                            je.printStackTrace()
                            // Without a usable data array, as in {"message":"Invalid"}, the
                            // message field is shown; with neither field, the HTTP status message
                            // is shown.
                            var msg = retrievedObject.optString("message", t.message().toString())
                            presenter.view.hideProgress()
                            presenter.view.showError(msg)

                        } catch (e: Exception) {
                            // Exceptions that are not JSONException skip the body and show the
                            // HTTP status message.
                            e.printStackTrace()
                            var msg = t.message().toString()
                            presenter.view.hideProgress()
                            presenter.view.showError(msg)

                        }
                        return
                    }
                    500, 429 -> {
                        // 429 shows the exception's message property without reading the body;
                        // only 500 goes on to parse it.
                        if (t.code() != 500) {
                            val msg = t.message ?: ""
                            presenter.view.hideProgress()
                            presenter.view.showError(msg)
                            return
                        }
                        try {
                            // A JSON body's "message" field is shown; an unparsable body or a
                            // missing field drops to the catch, which shows the HTTP status
                            // message.
                            val retrievedObject = JSONObject(jObjError)
                            val msg = retrievedObject.getString("message")
                            presenter.view.hideProgress()
                            presenter.view.showError(msg)
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                            presenter.view.hideProgress()
                            presenter.view.showError(t.message().toString())
                        }

                    }

                    else -> {
                        // Every status code not matched above gets the same body parsing as 500.
                        try {
                            val retrievedObject = JSONObject(jObjError)
                            val msg = retrievedObject.getString("message")
                            presenter.view.hideProgress()
                            presenter.view.showError(msg)

                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                            presenter.view.hideProgress()
                            presenter.view.showError(t.message().toString())
                        }
                    }
                }

            }
            is SocketTimeoutException -> {
                presenter.view.hideProgress()
                presenter.view.showError("Request time out")

            }
            is ConnectException -> {

                // A null message counts as empty, and empty text contains no "http", so it ends up
                // with the generic connection text below.
                val errorMessage = t.message ?: ""

                // Messages about a failed attempt or an unresolved host show the generic
                // connection text.
                if (errorMessage.contains("Failed to ") || errorMessage.contains("Unable to resolve host")) {
                    presenter.view.hideProgress()
                    errorMessage.let { presenter.view.showError("Please Check Your Connection") }
                    return
                }

                // Messages without "http" get the generic connection message too.
                if (!errorMessage.contains("http")) {
                    presenter.view.hideProgress()
                    presenter.view.showError("Please Check Your Connection")
                    return
                }

                // A remaining message that contains "http" is shown with its first nine characters
                // dropped.
                val lastCraftedErrorMessage = errorMessage.substring(9)
                presenter.view.hideProgress()
                lastCraftedErrorMessage.let { presenter.view.showError(it) }

            }
            is UnknownHostException -> {
                presenter.view.hideProgress()
                presenter.view.showError("Please Check Your Connection")

            }

            else -> {
                presenter.view.hideProgress()
                // Any throwable not matched above gets this fixed fallback text.
                presenter.view.showError("Whoops, I'll be fix ASAP")
            }
        }
    }

}
