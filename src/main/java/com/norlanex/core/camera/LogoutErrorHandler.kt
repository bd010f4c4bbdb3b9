/*
 * Error consumer that ends the session through CameraPresenter for any failure, first logging a
 * message chosen like in the other handlers. Fixed text covers 401, 403 and 404, the parsed JSON
 * error body covers 422, 500 and unlisted codes, and fixed or message-derived text covers timeouts
 * and connection failures. Each branch either calls view.logout() and returns at once, or falls
 * through to the single call at the end, so a run that ends normally logs out exactly once.
 */
package com.norlanex.core.camera

import com.norlanex.utils.AppLogger
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Logs a message under the "logout" tag for each failure, then calls view.logout().
 */
class LogoutErrorHandler<T>(private val view: CameraPresenter) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        @Suppress("DEPRECATION")
        when (t) {
            is HttpException -> {
                @Suppress("DEPRECATION")
                val body = t.response()?.errorBody()?.string() ?: ""
                when {
                    t.code() == 401 -> {
                        AppLogger.instance.log("logout", "Unauthenticated.")
                    }
                    t.code() == 403 -> {
                        AppLogger.instance.log("logout", "revoke")
                    }
                    t.code() == 404 -> {
                        AppLogger.instance.log("logout", "not_found")
                    }
                    t.code() == 422 -> {
                        // Parsing happens before the try; a body that cannot be parsed is read as
                        // an empty object, so the catches below only cover reading fields.
                        val json = try { JSONObject(body) } catch (ex: JSONException) { JSONObject() }
                        try {
                            // Only when "data" holds a first string does this branch log out and
                            // return by itself; e.g. {"data":["Session expired"]} logs that text.
                            // The fallback paths below log and then reach the logout at the end.
                            val message = json.getJSONArray("data").getString(0)
                            AppLogger.instance.log("logout", message)
                            view.logout()
                            return
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                            val err = json.optString("message", t.message().toString())
                            AppLogger.instance.log("logout", err)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            AppLogger.instance.log("logout", t.message().toString())
                        }
                    }
                    t.code() == 500 || t.code() == 429 -> {
                        // A 500 always logs out here and returns; when the body has no readable
                        // "message", nothing is logged first. A 429 logs the Throwable message and
                        // reaches the final logout.
                        if (t.code() == 500) {
                            try {
                                val json = JSONObject(body)
                                val err = json.getString("message")
                                AppLogger.instance.log("logout", err)
                                view.logout()
                                return
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                view.logout()
                                return
                            }
                        } else AppLogger.instance.log("logout", t.message ?: "")
                    }
                    else -> {
                        // Unlisted codes also log out and return, whether or not a "message" could
                        // be read from the body.
                        try {
                            val json = JSONObject(body)
                            val err = json.getString("message")
                            AppLogger.instance.log("logout", err)
                            view.logout()
                            return
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            view.logout()
                            return
                        }
                    }
                }
            }
            is SocketTimeoutException -> {
                AppLogger.instance.log("logout", "Request time out")
            }
            is ConnectException -> {
                // A ConnectException matching neither check logs nothing but still reaches the
                // logout below.
                when {
                    t.message?.contains(("Failed to ")) == true || t.message?.contains(("Unable to resolve host")) == true -> {
                        AppLogger.instance.log("logout", "Please Check Your Connection")
                    }
                    t.message?.contains(("http")) == true -> {
                        val err = t.message.toString().substring(9)
                        AppLogger.instance.log("logout", err)
                    }
                }
            }
            is UnknownHostException -> {
                AppLogger.instance.log("logout", "Please Check Your Connection")
            }
            else -> {
                AppLogger.instance.log("logout", "Whoops, I'll be fix ASAP")
            }
        }
        // Reached by 401, 403, 404, 429, the fallback 422 paths and every non-HTTP failure.
        view.logout()
    }
}
