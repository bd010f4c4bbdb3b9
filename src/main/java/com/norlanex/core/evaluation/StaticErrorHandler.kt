/*
 * Turns a throwable from an RxJava chain into a single message string and passes it to
 * EvaluationPresenter.forwardLink. HTTP errors are sorted by status code: 401, 403 and 404 forward
 * fixed texts, and other codes read the error body as JSON with fallbacks. Network exceptions
 * forward connection or timeout texts, and anything else forwards a generic text. Every path calls
 * forwardLink once.
 */
package com.norlanex.core.evaluation

import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class StaticErrorHandler<T>(private val viewModel: EvaluationPresenter) : Consumer<Throwable> {
    @Throws(IOException::class, JSONException::class)
    override fun accept(throwable: Throwable) {

        // A null exception message becomes "", which keeps the ConnectException checks null-free.
        val errorMessage = throwable.message ?: ""

        when (throwable) {
            is HttpException -> {
                // The error body is consumed once into a string, and a missing response or body
                // becomes "".
                val responseBody = throwable.response()?.errorBody()?.string() ?: ""

                // Only 401, 403 and 404 fall through to the forwardLink after the when; the other
                // branches forward and return.
                val errorBody = when (throwable.code()) {
                    401 -> "Unauthenticated."
                    403 -> "revoke"
                    404 -> "not_found"
                    422 -> {
                        val errorJSONObject = try { JSONObject(responseBody) } catch (e: JSONException) { JSONObject() }
                        // The first string of the body's "data" array is forwarded; without it,
                        // "message" is used, then the HTTP status message, and any other failure
                        // uses the status message.
                        val errorMsg = try {
                            val errorData = errorJSONObject.getJSONArray("data")
                            viewModel.forwardLink(errorData.getString(0))
                            return
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            errorJSONObject.optString("message", throwable.message().toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throwable.message().toString()
                        }
                        viewModel.forwardLink(errorMsg)
                        return
                    }
                    500, 429 -> {

                        // For a 500, a body lacking "message" forwards the HTTP status message; a
                        // 429 forwards the exception's message.
                        if (throwable.code() == 500) {
                            try {
                                val errorJSONObject = JSONObject(responseBody)
                                val message = errorJSONObject.getString("message")
                                viewModel.forwardLink(message)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                viewModel.forwardLink(throwable.message().toString())
                            }
                        } else {
                            viewModel.forwardLink(errorMessage)
                        }
                        return

                    }
                    else -> {
                        // For other codes, a body that isn't JSON or lacks "message" forwards the
                        // HTTP status message instead of the exception message.
                        try {
                            val jsonObject = JSONObject(responseBody)

                            viewModel.forwardLink(jsonObject.getString("message"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            viewModel.forwardLink(throwable.message().toString())
                        }

                        return
                    }
                }


                viewModel.forwardLink(errorBody)
            }
            is SocketTimeoutException -> viewModel.forwardLink("Request time out")
            is ConnectException -> {
                when {
                    errorMessage.contains("Failed to ") || errorMessage.contains("Unable to resolve host") -> viewModel.forwardLink("Please Check Your Connection")
                    // The text forwarded is the exception message without its first nine
                    // characters.
                    errorMessage.contains("http") -> {
                        val message = errorMessage.substring(9)
                        viewModel.forwardLink(message)
                    }
                    else -> viewModel.forwardLink("Please Check Your Connection")
                }
            }
            is UnknownHostException -> {
                viewModel.forwardLink("Please Check Your Connection")
            }
            else -> {
                // Throwables of any other type forward the generic text.
                viewModel.forwardLink("Whoops, I'll be fix ASAP")
            }
        }

    }
}
