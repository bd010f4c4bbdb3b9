/*
 * Converts a throwable from an RxJava chain into an ErrorResult and writes it to the status
 * LiveData of the given EvaluationViewModel. HTTP errors are sorted by status code: 401, 403 and
 * 404 map to fixed texts, and other codes read the error body as JSON and fall back to an
 * exception message. Network exceptions map to connection or timeout texts, and anything else maps
 * to a generic text. Each path sets the value directly, so accept has to run on the main thread.
 */
package com.norlanex.core.evaluation

import com.norlanex.base.ErrorResult
import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class LegacyErrorHandler<T>(private val viewModel: EvaluationViewModel) : Consumer<Throwable> {
    @Throws(IOException::class, JSONException::class)
    override fun accept(throwable: Throwable) {

        // An exception without a message becomes the empty string, so the contains checks below
        // never see null.
        val errorMessage = throwable.message ?: ""

        // The status LiveData is fetched through the view model's static accessor and used by
        // every branch.
        val statusLiveData = EvaluationViewModel.statusLiveDataOf(viewModel)
        when (throwable) {
            is HttpException -> {
                // The error body is read once into a string, and a missing response or body
                // becomes "".
                val responseBody = throwable.response()?.errorBody()?.string() ?: ""

                // Only the 401, 403 and 404 branches yield a value for the assignment after the
                // when; every other branch sets the status itself and returns.
                val errorBody = when (throwable.code()) {
                    401 -> ErrorResult("Unauthenticated.")
                    403 -> ErrorResult("revoke")
                    404 -> ErrorResult("not_found")
                    422 -> {
                        // A 422 body that is empty or not JSON is read as an empty object.
                        val errorJSONObject = try { JSONObject(responseBody) } catch (e: JSONException) { JSONObject() }
                        // The first element of "data" wins, so {"data":["Value too low"]} gives
                        // "Value too low"; without that array, "message" is used, then the HTTP
                        // status message.
                        val errorMsg = try {
                            val errorData = errorJSONObject.getJSONArray("data")
                            statusLiveData.value = ErrorResult(errorData.getString(0))
                            return
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            errorJSONObject.optString("message", throwable.message().toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throwable.message().toString()
                        }
                        statusLiveData.value = ErrorResult(errorMsg)
                        return
                    }
                    500, 429 -> {

                        // A 500 takes "message" from a JSON body and falls back to the exception
                        // message; a 429 skips the body.
                        if (throwable.code() == 500) {
                            try {
                                val errorJSONObject = JSONObject(responseBody)
                                val message = errorJSONObject.getString("message")
                                statusLiveData.value = ErrorResult(message)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                statusLiveData.value = ErrorResult(errorMessage)
                            }
                        } else {
                            statusLiveData.value = ErrorResult(errorMessage)
                        }
                        return

                    }
                    else -> {
                        // Other codes use the body's "message" and fall back to the exception
                        // message when the body isn't JSON or lacks that key.
                        try {
                            val jsonObject = JSONObject(responseBody)

                            statusLiveData.value =
                                    jsonObject.getString("message")
                                            .let { ErrorResult(it) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            statusLiveData.value = ErrorResult(errorMessage)
                        }
                        return
                    }
                }

                statusLiveData.value = errorBody
            }
            is SocketTimeoutException -> statusLiveData.value = ErrorResult("Request time out")
            is ConnectException -> {
                when {
                    errorMessage.contains("Failed to ") || errorMessage.contains("Unable to resolve host") ->
                        statusLiveData.value = ErrorResult("Please Check Your Connection")
                    errorMessage.contains("http") -> {
                        // A ConnectException whose message mentions "http" shows that message
                        // without its first nine characters.
                        val message = errorMessage.substring(9)
                        statusLiveData.value = ErrorResult(message)
                    }
                    else -> statusLiveData.value = ErrorResult("Please Check Your Connection")
                }
            }
            is UnknownHostException -> {
                statusLiveData.value = ErrorResult("Please Check Your Connection")
            }
            else -> {
                // Any throwable not matched above gets the generic text.
                statusLiveData.value = ErrorResult("Whoops, I'll be fix ASAP")
            }
        }
    }
}
