/*
 * Handles failures of the logout request started by ProfilePresenter.sendLogoutRequest. It sorts
 * the throwable by type and, for HTTP errors, by status code, reading the error body where a
 * branch needs it. Whatever the case, each path calls presenter.logoutOnError exactly once: either
 * right before an early return or at the shared call at the end. So a failed logout still clears
 * stored data and moves the view to the logged-out state.
 */
package com.norlanex.core.profile

import com.norlanex.core.profile.ProfilePresenter.Companion.logoutOnError
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Error callback for the logout request. Every failure ends in logoutOnError, which clears local
 * data.
 */
class AuthErrorHandler(private val presenter: ProfilePresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {

        var json: String? = ""
        when (throwable) {
            is HttpException -> {
                // The body is read once here; it becomes an empty string when there is no response
                // or no error body, so the json!! calls below never see null.
                json = throwable.response()?.errorBody()?.string() ?: ""
                when {
                    // Auth and not-found codes skip body parsing and go straight to the local
                    // logout.
                    throwable.code() == 401 || throwable.code() == 403 || throwable.code() == 404 -> {
                        presenter.logoutOnError()
                        return
                    }
                    throwable.code() == 422 -> {
                        val jObjError = try {
                            // A body that is not JSON becomes an empty object, so the data lookup
                            // below throws and control falls through to the final logout call.
                            JSONObject(json!!)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            JSONObject()
                        }
                        try {
                            // Reading data[0] only decides which path is taken: success logs out
                            // here, and a failure reaches the final logout.
                            jObjError.getJSONArray("data").getString(0)
                            presenter.logoutOnError()
                            return

                        } catch (e: JSONException) {
                            e.printStackTrace()
                            jObjError.optString("message")

                        } catch (e: Exception) {
                            e.printStackTrace()
                            throwable.message().toString()

                        }
                    }
                    throwable.code() == 500 || throwable.code() == 429 -> {
                        if (throwable.code() == 500) {
                            // For a 500 both outcomes log out, so the body's "message" has no
                            // effect on the result.
                            try {
                                val jObjError = JSONObject(json!!)
                                 jObjError.getString("message")
                                presenter.logoutOnError()
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                                presenter.logoutOnError()
                                return
                            }

                        } else {
                                throwable.message

                        }
                    }
                    else -> try {
                        val jObjError = JSONObject(json!!)
                         jObjError.getString("message")
                        presenter.logoutOnError()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        presenter.logoutOnError()
                        return
                    }

                }
            }
            is SocketTimeoutException -> {
            }
            is ConnectException -> {
                json = throwable.message ?: ""
                // A message containing neither text, or containing "http", falls through to the
                // final logout, so every ConnectException also ends the session.
                if (json.contains("Failed to ") || json.contains("Unable to resolve host")) {

                        presenter.logoutOnError()
                        return
                } else if (json.contains("http")) {
                    json.substring(9)

                }
            }
            is UnknownHostException -> {
            }
            else -> {
            }
        }
        // Timeouts, unknown hosts, 429s, other throwables and other connect errors all reach this
        // line and clear the session.
        presenter.logoutOnError()
    }
}
