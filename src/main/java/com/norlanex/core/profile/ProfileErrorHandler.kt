/*
 * Handles failures of the profile reload started in ProfilePresenter.observeProfileUpdate. It
 * turns each throwable into a message for the user, hides the progress indicator and then either
 * shows that message or, when it is exactly "revoke", sends a new logout request through
 * retryLogoutRequest. Branches that finish their own work return early. The others assign
 * errorMessage and fall through to the single showError call at the end. For HTTP errors the
 * status code picks the branch, and codes 422, 500 and the fallback codes read the message from
 * the JSON error body.
 */
package com.norlanex.core.profile

import com.norlanex.core.profile.ProfilePresenter.Companion.retryLogoutRequest
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ProfileErrorHandler(private val presenter: ProfilePresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // A val with no initializer: the compiler requires every path reaching the final showError
        // to assign it exactly once, which is why the returning branches leave it unset.
        val errorMessage: String
        var json: String? = ""
        when (throwable) {
            is HttpException -> {
                // The error body is read once and replaced by an empty string when it is absent,
                // so the later json!! cannot fail on null.
                json = throwable.response()?.errorBody()?.string() ?: ""
                when {
                    throwable.code() == 401 -> {
                        // "Unauthenticated." never equals "revoke", so a 401 always falls through
                        // to the final showError with this text.
                        errorMessage =  "Unauthenticated."
                        presenter.view.hideProgress()
                        // Regex.matches needs the whole string to match, so only a message equal
                        // to "revoke" sends a logout request; a text like "token revoked" is shown
                        // as an error instead.
                        if (errorMessage.matches(Regex("revoke"))) {
                            presenter.retryLogoutRequest()
                            return
                        }
                    }
                    throwable.code() == 403 -> {
                        // A 403 sets the one value that passes the check below, so it always sends
                        // a logout request and shows no error.
                        errorMessage = "revoke"
                        presenter.view.hideProgress()
                        if (errorMessage.matches(Regex("revoke"))) {
                            presenter.retryLogoutRequest()
                            return
                        }
                    }
                    throwable.code() == 404 -> {
                        // A 404 always shows "not_found" through the final showError.
                        errorMessage =  "not_found"
                        presenter.view.hideProgress()
                        if (errorMessage.matches(Regex("revoke"))) {
                            presenter.retryLogoutRequest()
                            return
                        }
                    }
                    throwable.code() == 422 -> {
                        // A body that cannot be parsed becomes an empty object, so getJSONArray
                        // below throws JSONException and the "message" fallback is used.
                        val jObjError = try { JSONObject(json!!) } catch (e: JSONException) { JSONObject() }
                        try {
                            // The first entry of the "data" array wins. For example
                            // {"data":["revoke"]} sends a logout request, while {"data":["Plate
                            // invalid"]} shows "Plate invalid" and returns.
                            val error = jObjError.getJSONArray("data").getString(0)
                            presenter.view.hideProgress()
                            if (error.matches(Regex("revoke"))) {
                                presenter.retryLogoutRequest()
                                return
                            }
                            presenter.view.showError(error)
                            return
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // optString gives the body's "message" when present, otherwise the
                            // HTTP status message of the exception.
                            errorMessage = jObjError.optString("message", throwable.message().toString())
                            presenter.view.hideProgress()
                            if (errorMessage.matches(Regex("revoke"))) {
                                presenter.retryLogoutRequest()
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errorMessage = throwable.message().toString()
                            presenter.view.hideProgress()
                            if (errorMessage.matches(Regex("revoke"))) {
                                presenter.retryLogoutRequest()
                                return
                            }
                        }
                    }
                    throwable.code() == 500 || throwable.code() == 429 -> {
                        if (throwable.code() == 500) {
                            // A 500 shows the body's "message". If the body cannot be read this
                            // way, the exception's own message is shown.
                            try {
                                val jObjError = JSONObject(json!!)
                                // This is a new local that shadows the outer errorMessage; the
                                // outer one stays unassigned, which compiles only because every
                                // path in this try and catch returns.
                                val errorMessage = jObjError.getString("message")
                                presenter.view.hideProgress()
                                if (errorMessage.matches(Regex("revoke"))) {
                                    presenter.retryLogoutRequest()
                                    return
                                }
                                presenter.view.showError(errorMessage)
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                                presenter.view.hideProgress()
                                presenter.view.showError(throwable.message().toString())
                                return
                            }

                        } else {
                            // A 429 takes the exception's own message, or an empty string if it
                            // has none, and shows it at the end unless it equals "revoke".
                            errorMessage = throwable.message ?: ""
                            presenter.view.hideProgress()
                            if (errorMessage.matches(Regex("revoke"))) {
                                presenter.retryLogoutRequest()
                                return
                            }
                        }
                    }
                    else -> try {
                        val jObjError = JSONObject(json!!)
                        val errorMessage = jObjError.getString("message")
                        presenter.view.hideProgress()
                        if (errorMessage.matches(Regex("revoke"))) {
                            presenter.retryLogoutRequest()
                            return
                        }
                        presenter.view.showError(errorMessage)
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        presenter.view.hideProgress()
                        presenter.view.showError(throwable.message().toString())
                        return
                    }

                }
            }
            is SocketTimeoutException -> {
                errorMessage ="Request time out"
                presenter.view.hideProgress()
                if (errorMessage.matches(Regex("revoke"))) {
                    presenter.retryLogoutRequest()
                    return
                }
            }
            is ConnectException -> {
                json = throwable.message ?: ""
                // These texts in the exception message are treated as lost connectivity, and a
                // fixed connection hint is shown instead of the raw message.
                if (json.contains("Failed to ") || json.contains("Unable to resolve host")) {
                    presenter.view.hideProgress()
                    errorMessage = "Please Check Your Connection"
                    if (errorMessage.matches(Regex("revoke"))) {
                       presenter.retryLogoutRequest()
                        return
                    } else {
                        presenter.view.showError(errorMessage)
                        return
                    }
                } else if (json.contains("http")) {
                    // Drops the first nine characters of the message and shows the rest through
                    // the final showError.
                    errorMessage = json.substring(9)
                    presenter.view.hideProgress()
                    if (errorMessage.matches(Regex("revoke"))) {
                        presenter.retryLogoutRequest()
                        return
                    }
                } else {
                    // A ConnectException whose message matches none of the checks above is
                    // treated as a lost connection and the same hint is shown.
                    presenter.view.hideProgress()
                    presenter.view.showError("Please Check Your Connection")
                    return
                }
            }
            is UnknownHostException -> {
                // An unresolvable host gets the same connection hint as the ConnectException case
                // above.
                errorMessage = "Please Check Your Connection"
                presenter.view.hideProgress()
                if (errorMessage.matches(Regex("revoke"))) {
                    presenter.retryLogoutRequest()
                    return
                } else {
                    presenter.view.showError(errorMessage)
                    return
                }
            }
            else -> {
                // Any other throwable type shows this fixed text through the final showError.
                errorMessage = "Whoops, I'll be fix ASAP"
                presenter.view.hideProgress()
                if (errorMessage.matches(Regex("revoke"))) {
                    presenter.retryLogoutRequest()
                    return
                }
            }
        }
        // Reached by the 401, 404, 429, timeout, connection-with-"http" and other-throwable cases,
        // plus the 422 fallbacks, whenever their message is not "revoke".
        presenter.view.showError(errorMessage)
    }
}
