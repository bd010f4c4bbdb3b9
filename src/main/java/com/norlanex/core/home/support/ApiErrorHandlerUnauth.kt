/*
 * Like ApiErrorHandler, this RxJava Consumer<Throwable> picks a text for each exception type and
 * HTTP status, and calls refreshAuth on the presenter when that text is exactly "revoke". It
 * differs in three ways. It never calls showErrorDialog. It drops any text that contains
 * "unauthenticated" in any letter case, so a 401 only toggles loading and shows nothing. Its JSON
 * fallbacks for 500 and other codes call hideLoading and showError without showLoading, the filter
 * or the revoke test. Every path ends in a return, so one outcome runs per error.
 */
package com.norlanex.core.home.support

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import io.reactivex.functions.Consumer

/**
 * view supplies getView() for the loading and error calls and refreshAuth for the "revoke" case;
 * no dialog method is called here.
 */
class ApiErrorHandlerUnauth<in T>(val view: AuthPresenter) : Consumer<Throwable> {

    /**
     * The branch order is the same: HttpException by status code, then timeout, connection and
     * unknown-host errors, then a generic fixed text.
     */
    override fun accept(t: Throwable) {
        val responseBody: String
        var error: String
        when (t) {
            is HttpException -> {
                // The body string is read once here; a null response or body becomes "", which
                // JSONObject rejects.
                responseBody = t.response()?.errorBody()?.string() ?: ""
                when {
                    // The fixed 401 text "Unauthenticated." passes the revoke test but contains
                    // "unauthenticated" when case is ignored, so after hideLoading nothing is
                    // shown.
                    t.code() == 401 -> {
                        error = "Unauthenticated."
                        view.getView().showLoading()
                        if (error.matches(Regex("revoke")).not()) {
                            view.getView().hideLoading()
                            // The second argument true ignores case, so "Unauthenticated.",
                            // "UNAUTHENTICATED" and "user unauthenticated" are all held back.
                            // showError runs only when the word is absent.
                            if (error.contains("unauthenticated", true) !== true) {
                                view.getView().showError(error)
                            }
                            return
                        } else {
                            view.refreshAuth()
                            return
                        }
                    }
                    // 403 maps to exactly "revoke", so refreshAuth is called after showLoading and
                    // no hideLoading call follows on this path.
                    t.code() == 403 -> {
                        error = "revoke"
                        view.getView().showLoading()
                        if (error.matches(Regex("revoke")).not()) {
                            view.getView().hideLoading()
                            if (error.contains("unauthenticated", true) !== true) {
                                view.getView().showError(error)
                            }
                            return
                        } else {
                            view.refreshAuth()
                            return
                        }
                    }
                    // 404 shows "not_found" through showError only, with no dialog.
                    t.code() == 404 -> {
                        error = "not_found"
                        view.getView().showLoading()
                        if (error.matches(Regex("revoke")).not()) {
                            view.getView().hideLoading()
                            if (error.contains("unauthenticated", true) !== true) {
                                view.getView().showError(error)
                            }
                            return
                        } else {
                            view.refreshAuth()
                            return
                        }
                    }
                    // 422 uses the first item of "data", so {"data":["a"]} shows "a", unless the
                    // item contains "unauthenticated".
                    t.code() == 422 -> {
                        // Parsed outside the try; a body that is not a JSON object is read as an
                        // empty object.
                        val jsonErrorMsg = try { JSONObject(responseBody) } catch (e: JSONException) { JSONObject() }
                        try {
                            // getJSONArray fails for a missing or non-array "data", and
                            // getString(0) fails for an empty array; both go to the JSONException
                            // catch below.
                            val firstError = jsonErrorMsg.getJSONArray("data").getString(0)
                            error = firstError

                            view.getView().showLoading()
                            if (error.matches(Regex("revoke")).not()) {
                                view.getView().hideLoading()
                                if (error.contains("unauthenticated", true) !== true) {
                                    view.getView().showError(error)
                                }
                                return
                            } else {
                                view.refreshAuth()
                                return
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()

                            // Runs when "data" is missing or not an array; if "message" is missing
                            // too, the HTTP status message is used.
                            val firstError = jsonErrorMsg.optString("message", t.message())
                            // For example, {"message":"Unauthenticated"} passes the revoke test
                            // but is then held back by the filter, so only loading is toggled.
                            error = firstError

                            view.getView().showLoading()
                            if (error.matches(Regex("revoke")).not()) {
                                view.getView().hideLoading()
                                if (error.contains("unauthenticated", true) !== true) {
                                    view.getView().showError(error)
                                    return
                                }
                                return
                            } else {
                                view.refreshAuth()
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()

                            // Any other failure reports the status message, turned into text with
                            // toString(), through the same two tests.
                            error = t?.message().toString()

                            view.getView().showLoading()
                            if (error.matches(Regex("revoke")).not()) {
                                view.getView().hideLoading()
                                if (error.contains("unauthenticated", true) !== true) {
                                    view.getView().showError(error)
                                    return
                                }
                                return
                            } else {
                                view.refreshAuth()
                                return
                            }
                        }
                    }
                    // 500 tries the body's "message", while 429 goes straight to the exception's
                    // own message text (the Throwable property, not message()).
                    t.code() == 500 || t.code() == 429 -> {
                        if (t.code() == 500) {
                            try {
                                // Any failure here, including a non-JSON body or a missing
                                // "message", shows the HTTP status message instead.
                                val jsonErrorMsg = JSONObject(responseBody)
                                val firstError = jsonErrorMsg.getString("message")
                                error = firstError

                                view.getView().showLoading()
                                if (error.matches(Regex("revoke")).not()) {
                                    view.getView().hideLoading()
                                    if (error.contains("unauthenticated", true) !== true) {
                                        view.getView().showError(error)
                                    }
                                    return
                                } else {
                                    view.refreshAuth()
                                    return
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Unlike the path above, this fallback does not call showLoading
                                // and shows the status message without the filter or the revoke
                                // test.
                                view.getView().hideLoading()
                                view.getView().showError(t.message())
                            }
                            // This return keeps a 500 from reaching the 429 code below.
                            return
                        }
                        // Reached only for 429; a null message becomes "", which passes both tests
                        // and is shown empty.
                        error = t.message ?: ""
                        view.getView().showLoading()
                        if (error.matches(Regex("revoke")).not()) {
                            view.getView().hideLoading()
                            if (error.contains("unauthenticated", true) !== true) {
                                view.getView().showError(error)
                            }
                            return
                        } else {
                            view.refreshAuth()
                            return
                        }
                    }
                    else -> {
                        try {
                            // Other codes show the body's "message"; without one the HTTP status
                            // message is shown.
                            val jsonErrorMsg = JSONObject(responseBody)
                            val firstError = jsonErrorMsg.getString("message")
                            error = firstError

                            view.getView().showLoading()
                            if (error.matches(Regex("revoke")).not()) {
                                view.getView().hideLoading()
                                if (error.contains("unauthenticated", true) !== true) {
                                    view.getView().showError(error)
                                }
                                return
                            } else {
                                view.refreshAuth()
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // The fallback for other codes also skips showLoading, the filter and
                            // the revoke test.
                            view.getView().hideLoading()
                            view.getView().showError(t.message())
                        }
                        return
                    }
                }
            }
            is SocketTimeoutException -> {
                // A timeout gets a fixed text that passes both tests and is shown.
                error = "Request time out"
                view.getView().showLoading()
                if (error.matches(Regex("revoke")).not()) {
                    view.getView().hideLoading()
                    if (error.contains("unauthenticated", true) !== true) {
                        view.getView().showError(error)
                    }
                    return
                } else {
                    view.refreshAuth()
                    return
                }
            }
            is ConnectException -> {
                // A null message becomes "" and, through the no-"http" path, ends in the generic
                // connection text.
                val throwableMessage = t.message ?: ""
                // These texts, and any other text without "http", get the generic connection
                // message; a text containing "http" is shown trimmed.
                if (throwableMessage.contains("Failed to ")
                    || throwableMessage.contains("Unable to resolve host")
                ) {
                    error = "Please Check Your Connection"

                    view.getView().showLoading()
                    if (error.matches(Regex("revoke")).not()) {
                        view.getView().hideLoading()
                        if (error.contains("unauthenticated", true) !== true) {
                            view.getView().showError(error)
                        }
                        return
                    } else {
                        view.refreshAuth()
                        return
                    }
                } else {
                    //cutting string
                    if (!throwableMessage.contains("http")) {
                        // Shows the fixed text directly, without the revoke test or the filter.
                        view.getView().showLoading()
                        view.getView().hideLoading()
                        view.getView().showError("Please Check Your Connection")
                        return
                    }
                    // Drops the first nine characters; for example, a 25-character message keeps
                    // its last 16, which then go through the revoke test and the filter.
                    val clipError = throwableMessage.substring(9)

                    view.getView().showLoading()
                    if (clipError.matches(Regex("revoke")).not()) {
                        view.getView().hideLoading()
                        if (clipError.contains("unauthenticated", true) !== true) {
                            view.getView().showError(clipError)
                        }
                        return
                    } else {
                        view.refreshAuth()
                        return
                    }
                }
            }
            is UnknownHostException -> {
                // An unknown host gets the same text as a failed connection.
                error = "Please Check Your Connection"
                view.getView().showLoading()
                if (error.matches(Regex("revoke")).not()) {
                    view.getView().hideLoading()
                    if (error.contains("unauthenticated", true) !== true) {
                        view.getView().showError(error)
                    }
                    return
                } else {
                    view.refreshAuth()
                    return
                }
            }
            else -> {
                // Any other throwable gets this fixed text instead of its own message.
                error = "Whoops, I'll be fix ASAP"
                view.getView().showLoading()
                if (error.matches(Regex("revoke")).not()) {
                    view.getView().hideLoading()
                    if (error.contains("unauthenticated", true) !== true) {
                        view.getView().showError(error)
                    }
                    return
                } else {
                    view.refreshAuth()
                    return
                }
            }
        }
    }

}
