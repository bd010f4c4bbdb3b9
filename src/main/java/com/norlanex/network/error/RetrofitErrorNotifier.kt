/*
 * Converts an RxJava error into a single message for a PpobPresenter, choosing it from the HTTP
 * status code or the exception type. The closing step hides progress on the view returned by
 * PpobPresenter.getView, then calls validateAuth for exactly "revoke" and showError for anything
 * else. The 422 and catch-all HTTP branches run that step themselves and return early.
 */
package com.norlanex.network.error

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class RetrofitErrorNotifier<T>(private val view: PpobPresenter) : Consumer<Throwable> {

	override fun accept(throwable: Throwable) {
		var errorString: String
		// The error body is read once up front; for non-HTTP errors or an absent body it becomes
		// "" so the JSON parsing below always gets a string.
		var errorBody: String? = null

		if (throwable is HttpException) {
			val errorResponse = throwable.response()
			errorBody = errorResponse?.errorBody()?.string()
		}
		if (errorBody == null) {
			errorBody = ""
		}

		/**
		 * Catch message Exception
		 */
		when (throwable) {
			is HttpException -> {
				when {
					throwable.code() == 401 -> {
						// Unauthorized
						errorString = "Unauthenticated."
					}
					throwable.code() == 403 -> {
						// Forbidden
						errorString = "revoke"
					}
					throwable.code() == 404 -> {
						// Not Found
						errorString = "not_found"
					}
					throwable.code() == 422 -> {
						// Unparsable bodies become an empty JSONObject, so the "data" lookup
						// throws JSONException and the fallback message is used instead of the
						// parse error escaping.
						val errorJson = try { JSONObject(errorBody) } catch (e: JSONException) { JSONObject() }
						try {
							val myData = errorJson.getJSONArray("data")
							// The first element of "data" is the message; {"data":["revoke"]}
							// triggers validateAuth.
							errorString = myData.getString(0)
							PpobPresenter.getView(view).hideProgress()
							if (errorString.matches("revoke".toRegex())) view.validateAuth()
							else PpobPresenter.getView(view).showError(errorString)
							return
						} catch (exception: JSONException) {
							exception.printStackTrace()
							// Missing or empty "data" array: fall back to the body's "message"
							// field, or the HTTP status message without one.
							errorString = errorJson.optString("message", throwable.message().toString())
						} catch (exception: Exception) {
							exception.printStackTrace()
							errorString = throwable.message().toString()
						}
					}
					throwable.code() == 429 -> {
						// Common error
						errorString = throwable.message ?: ""
					}
					else -> {
						// Any other status shows the body's "message"; if the body is not JSON or
						// lacks it, the catch shows the HTTP status message.
						try {
							errorString = JSONObject(errorBody).getString("message")
							PpobPresenter.getView(view).hideProgress()
							if (errorString.matches("revoke".toRegex())) view.validateAuth()
							else PpobPresenter.getView(view).showError(errorString)
						} catch (exception: Exception) {
							exception.printStackTrace()
							PpobPresenter.getView(view).hideProgress()
							PpobPresenter.getView(view).showError(throwable.message().toString())
						}
						return
					}
				}
			}
			is SocketTimeoutException -> {

				// Request time out
				errorString = "Request time out"
			}
			is ConnectException -> {
				// Connect Failed
				errorString = throwable.message ?: ""
				if (errorString.contains("Failed to ") || errorString.contains("Unable to resolve host")) {
					errorString = "Please Check Your Connection"
				} else {
					// No marker and no "http" means the generic text; with "http" present,
					// everything from index 9 is kept.
					if (!errorString.contains("http")) {
						errorString = "Please Check Your Connection"
					} else {
						errorString = errorString.substring(9)
					}
				}
			}
			is UnknownHostException -> //No Internet Connection
				errorString = "Please Check Your Connection"
			else -> {
				// Unknown error
				errorString = "Whoops, I'll be fix ASAP"
			}
		}

		// Error Message View
		PpobPresenter.getView(view).hideProgress()
		// The regex must match the whole message, so only exactly "revoke" calls validateAuth.
		if (errorString.matches(("revoke").toRegex())) view.validateAuth()
		else PpobPresenter.getView(view).showError(errorString)
	}
}
