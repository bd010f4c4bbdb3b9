/*
 * Turns a throwable from an RxJava chain into one message string and calls
 * EvaluationPresenter.logout with it, so every error path it handles ends in logout. HTTP errors
 * are sorted by status code: 401, 403 and 404 give fixed texts, and other codes read the error
 * body as JSON with fallbacks. Network exceptions give connection or timeout texts, and anything
 * else gives a generic text. The branches match the other error handlers and differ only in the
 * presenter call.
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

class ViewModelErrorHandler<T>(private val viewModel: EvaluationPresenter) : Consumer<Throwable> {
    @Throws(IOException::class, JSONException::class)
    override fun accept(throwable: Throwable) {

        // A missing exception message becomes "", so the contains checks below work on a non-null
        // string.
        val errorMessage = throwable.message ?: ""

        when (throwable) {
            is HttpException -> {
                // The body is read into a string once, and a missing response or body becomes "".
                val responseBody = throwable.response()?.errorBody()?.string() ?: ""

                // The fixed texts for 401, 403 and 404 reach the logout after the when; all other
                // codes call logout inside their branch and return.
                val errorBody = when (throwable.code()) {
                    401 -> "Unauthenticated."
                    403 -> "revoke"
                    404 -> "not_found"
                    422 -> {
                        val errorJSONObject = try { JSONObject(responseBody) } catch (e: JSONException) { JSONObject() }
                        // The first string in the body's "data" array is used; failing that,
                        // "message" from the body, then the HTTP status message.
                        val errorMsg = try {
                            val errorData = errorJSONObject.getJSONArray("data")
                            viewModel.logout(errorData.getString(0))
                            return
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            errorJSONObject.optString("message", throwable.message().toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throwable.message().toString()
                        }
                        viewModel.logout(errorMsg)
                        return
                    }
                    500, 429 -> {

                        // On a 500, a body without "message" logs out with the HTTP status
                        // message; a 429 uses the exception message.
                        if (throwable.code() == 500) {
                            try {
                                val errorJSONObject = JSONObject(responseBody)
                                val message = errorJSONObject.getString("message")
                                viewModel.logout(message)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                viewModel.logout(throwable.message().toString())
                            }
                        } else {
                            viewModel.logout(errorMessage)
                        }
                        return

                    }
                    else -> {
                        // For unlisted codes, the body's "message" is used, and the HTTP status
                        // message replaces it when parsing fails.
                        try {
                            val jsonObject = JSONObject(responseBody)

                            viewModel.logout(jsonObject.getString("message"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            viewModel.logout(throwable.message().toString())
                        }

                        return
                    }
                }


                viewModel.logout(errorBody)
            }
            is SocketTimeoutException -> viewModel.logout("Request time out")
            is ConnectException -> {
                when {
                    errorMessage.contains("Failed to ") || errorMessage.contains("Unable to resolve host") ->
                        viewModel.logout("Please Check Your Connection")
                    // A ConnectException mentioning "http" passes its message minus the first nine
                    // characters.
                    errorMessage.contains("http") -> {
                        val message = errorMessage.substring(9)
                        viewModel.logout(message)
                    }
                    else -> viewModel.logout("Please Check Your Connection")
                }
            }
            is UnknownHostException -> {
                viewModel.logout("Please Check Your Connection")
            }
            else -> {
                // Every other throwable type logs out with the generic text.
                viewModel.logout("Whoops, I'll be fix ASAP")
            }
        }

    }
}
