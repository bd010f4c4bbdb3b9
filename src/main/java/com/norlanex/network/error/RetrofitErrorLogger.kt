/*
 * Classifies an RxJava error the way the display handlers do, by HTTP status code or by exception
 * type, but only to pick a branch; no message reaches the view. accept first extracts the body
 * through getErrorBody and then hands both to logoutHandler, which ends in a call to initLogout on
 * the PpobPresenter.
 */
package com.norlanex.network.error

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

/**
 * Parses the error like the other handlers but never shows it; every path ends in
 * view.initLogout.
 */
class RetrofitErrorLogger<T>(private val view: PpobPresenter) : Consumer<Throwable> {

	override fun accept(throwable: Throwable) {
		var errorBody = ""
		if (throwable is HttpException) {
			val errorResponse = throwable.response()
			// A null response is passed through; getErrorBody turns it into "".
			errorBody = getErrorBody(errorResponse)
		}
		logoutHandler(throwable, errorBody)
	}

	// Get error body from response
	private fun getErrorBody(errorResponse: Response<*>?): String {
		var errorBody: String? = null

		// A null response or a null error body yields "", so logoutHandler can pass the result
		// straight to JSONObject.
		errorBody = errorResponse?.errorBody()?.string()
		if (errorBody == null) {
			errorBody = ""
		}
		return errorBody
	}

	// Parses the error, then hands over to the presenter's logout handler
	private fun logoutHandler(throwable: Throwable, errorBody: String) {
		var errorString: String
		when (throwable) {
			is HttpException -> when {
				throwable.code() == 401 || throwable.code() == 403 || throwable.code() == 404 ->
					view.initLogout()
				throwable.code() == 422 -> {
					// A body that is not JSON becomes an empty object; the "data" lookup then
					// throws JSONException, and optString gives "" when "message" is absent.
					val errorJson = try { JSONObject(errorBody) } catch (e: JSONException) { JSONObject() }
					try {
						val myData = errorJson.getJSONArray("data")
						errorString = myData.getString(0)
						view.initLogout()
						return
					} catch (exception: JSONException) {
						exception.printStackTrace()
						errorString = errorJson.optString("message")
					} catch (exception: Exception) {
						exception.printStackTrace()
						errorString = throwable.message().toString()
					}
					view.initLogout()
				}
				throwable.code() == 429 -> {
					//common error
					errorString = throwable.message ?: ""
					view.initLogout()
				}
				else -> {
					// Whether or not the body parses as JSON with a "message" field, initLogout is
					// still called, in the try or in the catch.
					try {
						errorString = JSONObject(errorBody).getString("message")
						view.initLogout()
					} catch (exception: Exception) {
						exception.printStackTrace()
						view.initLogout()
					}
				}
			}
			is SocketTimeoutException -> {
				view.initLogout()
				// Request time out
			}
			is ConnectException -> {
				// Connect Failed
				errorString = throwable.message ?: ""
				// A message lacking both markers and "http" returns right after initLogout; every
				// other message reaches the call at the end of this branch.
				if (!errorString.contains("Failed to ") && !errorString.contains("Unable to resolve host")) {
					if (!errorString.contains("http")) {
						view.initLogout()
						return
					} else {
						errorString = errorString.substring(9)
					}
				}
				view.initLogout()
			}
			is UnknownHostException ->                     //No Internet Connection
				view.initLogout()
			else -> {
				view.initLogout()
			}
		}
	}
}
