package com.norlanex.core.mart_history.detail

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

// Hides the progress and lets the presenter refresh only when the error message is exactly "revoke".
class DetailErrorConsumer<T>(private val view: DetailPresenter): Consumer<Throwable> {
    /**
     * Comparing with matches("revoke".toRegex()) is a whole-string match, so every branch below
     * refreshes auth only for the exact text "revoke". Each branch returns on its own; the common
     * tail at the end is reached only for SocketTimeoutException.
     */
    override fun accept(t: Throwable) {
        var errorResponse = ""
        var errorMessage = ""

        if (t is HttpException){
            errorResponse = t.response()?.errorBody()?.string() ?: ""

            // The 401, 403 and 404 branches test fixed text rather than the body, so 403 always
            // refreshes auth while 401 and 404 only hide the progress.
            if (t.code() == 401) {
                view.view.hideProgress()
                with("Unauthenticated.") {
                    if (!matches("revoke".toRegex())) return
                }
                view.refreshAuth()
                return
            } else if (t.code() == 403) {
                view.view.hideProgress()
                with("revoke") {
                    if (!matches("revoke".toRegex())) return
                }
                view.refreshAuth()
                return
            } else if (t.code() == 404) {
                view.view.hideProgress()
                with("not_found") {
                    if (!matches("revoke".toRegex())) return
                }
                view.refreshAuth()
                return
            } else if (t.code() == 422) {
                // This parse runs before the try, so a body that is not JSON throws out of accept
                // without hiding the progress.
                val response = JSONObject(errorResponse)
                try {
                    errorMessage = response.getJSONArray("data").getString(0)
                    view.view.hideProgress()
                    with(errorMessage) {
                        if (matches("revoke".toRegex())) view.refreshAuth()
                    }
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // getString throws again if the body has no "message" key, and nothing here
                    // catches that second exception.
                    errorMessage = response.getString("message")
                } catch (e: Exception){
                    e.printStackTrace()
                    errorMessage = t.message().toString()
                }
                view.view.hideProgress()
                with(errorMessage) {
                    if (!matches("revoke".toRegex())) return
                }
                view.refreshAuth()
                return
            } else if (t.code() == 500 || t.code() == 429) {
                if (t.code() == 500){
                    // For 500 the progress is hidden only if the body is JSON with a "message"; a
                    // parse failure leaves it showing.
                    try {
                        errorMessage = JSONObject(errorResponse).getString("message")
                        view.view.hideProgress()
                        with(errorMessage) {
                            if (matches("revoke".toRegex())) view.refreshAuth()
                        }
                    } catch (e: Exception){
                        e.printStackTrace()
                    }
                    return
                }else {
                    errorMessage = t.message ?: ""
                }

                view.view.hideProgress()
                with(errorMessage) {
                    if (!matches("revoke".toRegex())) return
                }
                view.refreshAuth()
                return
            } else {
                // Other codes likewise hide the progress only when the body parses and has a
                // "message".
                try {
                    val response = JSONObject(errorResponse)
                    errorMessage = response.getString("message")
                    view.view.hideProgress()
                    with(errorMessage) {
                        if (matches("revoke".toRegex())) view.refreshAuth()
                    }
                } catch (e: Exception){
                    e.printStackTrace()
                }
                return
            }
        } else if (t is SocketTimeoutException) errorMessage = "Request time out"
        else if (t is ConnectException) {
            val message = t.message ?: ""
            // A message containing "http" but neither phrase keeps only what follows its first
            // nine characters.
            errorMessage = when {
                message.contains("Failed to ") -> "Please Check Your Connection"
                message.contains("Unable to resolve host") -> "Please Check Your Connection"
                // A ConnectException message with none of these markers returns here and leaves
                // the progress visible.
                !message.contains("http") -> return
                else -> message.substring(9)
            }
            view.view.hideProgress()
            with(errorMessage) {
                if (!matches("revoke".toRegex())) return
            }
            view.refreshAuth()
            return
        }
        else if (t is UnknownHostException) {
            errorMessage = "Please Check Your Connection"
            view.view.hideProgress()
            with(errorMessage) {
                if (!matches("revoke".toRegex())) return
            }
            view.refreshAuth()
            return
        }
        else {
            view.view.hideProgress()
            with("Whoops, I'll be fix ASAP") {
                if (!matches("revoke".toRegex())) return
            }
            view.refreshAuth()
            return
        }

        view.view.hideProgress()
        with(errorMessage) {
            if (!matches("revoke".toRegex())) return
        }
        view.refreshAuth()
    }

}
