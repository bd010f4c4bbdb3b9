/*
 * Error consumer for a photo request. It turns a failure into one message, hides the progress
 * indicator, and then either retries or shows the message. The choice is made the same way almost
 * everywhere: if Regex("revoke") matches the whole message, presenter.retry(retry) runs; otherwise
 * presenter.view.showPhoto(message, imageType) runs. The retry string and imageType come from the
 * constructor and are passed on unchanged. Messages come from fixed text, from the JSON error body
 * for 422, 500 and unlisted HTTP codes, or from the exception's own message.
 */
package com.norlanex.core.camera

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class RetryErrorHandler<T>(private val presenter: CameraPresenter, private val retry: String, private val imageType: Int) : io.reactivex.functions.Consumer<Throwable> {
    /**
     * Holds the message for branches that build it as fixed or fallback text. Branches that read
     * it straight from the JSON body use a local instead.
     */
    override fun accept(t: Throwable) {
        var errMsg = ""
        @Suppress("DEPRECATION")
        when (t) {
            is HttpException -> {
                @Suppress("DEPRECATION")
                val body = t.response()?.errorBody()?.string() ?: ""
                when {
                    t.code() == 401 -> {
                        errMsg = "Unauthenticated."
                        presenter.view.hideProgress()
                        // Regex.matches needs the whole string to be "revoke". With the fixed text
                        // "Unauthenticated." the check fails, so this shows the photo with that
                        // message rather than retrying.
                        if(Regex("revoke").matches(errMsg)) {
                            presenter.retry(retry)
                        }else{
                            presenter.view.showPhoto(errMsg , imageType)
                        }
                    }
                    t.code() == 403 -> {
                        errMsg = "revoke"
                        presenter.view.hideProgress()
                        // "revoke" matches itself, so a 403 always retries and never shows the
                        // photo.
                        if(Regex("revoke").matches(errMsg)) {
                            presenter.retry(retry)
                        }else{
                            presenter.view.showPhoto(errMsg , imageType)
                        }
                    }
                    t.code() == 404 -> {
                        errMsg = "not_found"
                        presenter.view.hideProgress()
                        if(Regex("revoke").matches(errMsg)) {
                            presenter.retry(retry)
                        }else{
                            presenter.view.showPhoto(errMsg , imageType)
                        }
                    }
                    t.code() == 422 -> {
                        // An unparsable 422 body becomes an empty object, so reading "data" fails
                        // and the JSONException branch falls back to the HTTP status message.
                        val json = try { JSONObject(body) } catch (ex: JSONException) { JSONObject() }
                        try {
                            val message = json.getJSONArray("data").getString(0)
                            presenter.view.hideProgress()
                            // For example, {"data":["revoke"]} retries, while {"data":["token
                            // revoked"]} shows the photo, because the match is on the whole
                            // string.
                            if(Regex("revoke").matches(message)) {
                                presenter.retry(retry)
                            }else{
                                presenter.view.showPhoto(message , imageType)
                            }
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                            // Falls back to the top-level "message", then to the HTTP status
                            // message; {"message":"revoke"} still retries.
                            errMsg = json.optString("message", t.message().toString())
                            presenter.view.hideProgress()
                            if(Regex("revoke").matches(errMsg)) {
                                presenter.retry(retry)
                            }else{
                                presenter.view.showPhoto(errMsg , imageType)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            errMsg = t.message().toString()
                            presenter.view.hideProgress()
                            if(Regex("revoke").matches(errMsg)) {
                                presenter.retry(retry)
                            }else{
                                presenter.view.showPhoto(errMsg , imageType)
                            }
                        }
                    }
                    t.code() == 500 || t.code() == 429 -> {
                        if (t.code() == 500) {
                            try {
                                val json = JSONObject(body)
                                val message = json.getString("message")
                                presenter.view.hideProgress()
                                if(Regex("revoke").matches(message)) {
                                    presenter.retry(retry)
                                }else{
                                    presenter.view.showPhoto(message , imageType)
                                }
                            } catch (ex: Exception) {
                                // When the 500 body has no readable "message", the status message
                                // is shown without the revoke check.
                                ex.printStackTrace()
                                presenter.view.hideProgress()
                                presenter.view.showPhoto(t.message().toString() , imageType)
                            }
                        } else {
                            // A 429 uses the Throwable's own message, not the body, and is checked
                            // for "revoke" like the others.
                            errMsg = t.message ?: ""
                            presenter.view.hideProgress()
                            if(Regex("revoke").matches(errMsg)) {
                                presenter.retry(retry)
                            }else{
                                presenter.view.showPhoto(errMsg , imageType)
                            }
                        }
                    }
                    else -> {
                        // Unlisted codes behave like a 500. A body without a readable "message"
                        // shows the HTTP status message.
                        try {
                            val json = JSONObject(body)
                            val message = json.getString("message")
                            presenter.view.hideProgress()
                            if(Regex("revoke").matches(message)) {
                                presenter.retry(retry)
                            }else{
                                presenter.view.showPhoto(message , imageType)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            presenter.view.hideProgress()
                            presenter.view.showPhoto(t.message().toString() , imageType)
                        }
                    }
                }
            }
            is SocketTimeoutException -> {
                // Like every fixed text except "revoke", this never matches, so a timeout always
                // shows the photo.
                errMsg = "Request time out"
                presenter.view.hideProgress()
                if(Regex("revoke").matches(errMsg)) {
                    presenter.retry(retry)
                }else{
                    presenter.view.showPhoto(errMsg , imageType)
                }

            }
            is ConnectException -> {
                // A ConnectException matching neither check shows the connection message.
                when {
                    // Either substring anywhere in the message selects the connection text, since
                    // this check uses contains rather than a whole match.
                    t.message?.contains(("Failed to ")) == true || t.message?.contains(("Unable to resolve host")) == true -> {
                        errMsg = "Please Check Your Connection"
                        presenter.view.hideProgress()
                        if(Regex("revoke").matches(errMsg)) {
                            presenter.retry(retry)
                        }else{
                            presenter.view.showPhoto(errMsg , imageType)
                        }

                    }
                    t.message?.contains(("http")) == true -> {
                        // Drops the first nine characters of the exception message; the rest is
                        // checked and shown.
                        errMsg = t.message.toString().substring(9)
                        presenter.view.hideProgress()
                        if(Regex("revoke").matches(errMsg)) {
                            presenter.retry(retry)
                        }else{
                            presenter.view.showPhoto(errMsg , imageType)
                        }
                    }
                    else -> {
                        errMsg = "Please Check Your Connection"
                        presenter.view.hideProgress()
                        presenter.view.showPhoto(errMsg , imageType)
                    }
                }
            }
            is UnknownHostException -> {
                // Uses the same fixed text as the connection branch, so an unknown host also
                // always shows the photo.
                errMsg = "Please Check Your Connection"
                presenter.view.hideProgress()
                if(Regex("revoke").matches(errMsg)) {
                    presenter.retry(retry)
                }else{
                    presenter.view.showPhoto(errMsg , imageType)
                }

            }
            else -> {
                // Any other Throwable shows this fixed text and never triggers a retry.
                errMsg = "Whoops, I'll be fix ASAP"
                presenter.view.hideProgress()
                if(Regex("revoke").matches(errMsg)) {
                    presenter.retry(retry)
                }else{
                    presenter.view.showPhoto(errMsg , imageType)
                }
            }
        }
    }
}
