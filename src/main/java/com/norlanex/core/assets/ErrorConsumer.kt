/*
 * Turns an RxJava error into a single call to presenter.logout(). Every branch ends in that call,
 * whatever the exception type or HTTP status. For status 422 and for unlisted codes, the JSON
 * error body is parsed before logging out. The presenter is the only collaborator, and no state is
 * kept between calls.
 */
package com.norlanex.core.assets

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

// Logs the user out on every handled failure; unparsable error bodies are only printed.
class ErrorConsumer<T>(
    private val presenter: AssetsPresenter
) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        // A null t matches none of the is-checks, so it falls to the final else and still logs
        // out.
        when(t) {
            is HttpException -> {
                // The error body is read once, before branching, because an OkHttp body's string()
                // consumes its stream. A missing response or body gives an empty string.
                val message = t.response()?.errorBody()?.string() ?: ""
                when (t.code()) {
                    401 -> {
                        presenter.logout()
                    }
                    403 -> {
                        presenter.logout()
                    }
                    404 -> {
                        presenter.logout()
                    }
                    422 -> {
                        // An empty or non-JSON body is treated as an empty object.
                        val errorObject = try { JSONObject(message) } catch (e: JSONException) { JSONObject() }
                        // Takes the first entry of the "data" array. A missing or non-array key,
                        // or an empty array, throws JSONException into the next arm. Any other
                        // exception goes to the generic arm, and all three arms log out.
                        try {
                            val errors = errorObject.getJSONArray("data")
                            val error = errors.getString(0)
                            presenter.logout()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // A missing "message" key yields an empty string.
                            val error = errorObject.optString("message")
                            presenter.logout()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val error = t.message().toString()
                            presenter.logout()
                        }
                    }
                    429 -> {
                        val error = t.message ?: ""
                        presenter.logout()
                    }
                    else -> {
                        try {
                            // A body that fails to parse, or that lacks a string "message", throws
                            // into the catch. The catch prints the trace and still logs out.
                            val errorObject = JSONObject(message)
                            val error = errorObject.getString("message")
                            presenter.logout()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            presenter.logout()
                        }
                    }
                }
            }
            is SocketTimeoutException -> {
                val error = "Request time out"
                presenter.logout()
            }
            is ConnectException -> {
                val error = t.message ?: ""
                // A ConnectException whose message holds neither substring nor "http" also logs out.
                if (error.contains("Failed to ") || error.contains("Unable to resolve host")) {
                    presenter.logout()
                } else if (error.contains("http")) {
                    val message = error.substring(9)
                    presenter.logout()
                } else {
                    presenter.logout()
                }
            }
            is UnknownHostException -> {
                presenter.logout()
            }
            else -> {
                val error = "Whoops, I'll be fix ASAP"
                presenter.logout()
            }
        }
    }
}
