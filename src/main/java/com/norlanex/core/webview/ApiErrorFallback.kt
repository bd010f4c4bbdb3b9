/*
 * Turns any error from an RxJava stream into a call to the presenter's logoutCallback. HTTP errors
 * are split by status code, and the error body is read and, for some codes, parsed as JSON.
 * Network exceptions are split by type and message. Every branch ends in the same callback, so the
 * split only decides what is read or logged on the way.
 */
package com.norlanex.core.webview

import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Panggil logoutCallback presenter untuk error API yang dikenali
 *
 */
class ApiErrorFallback<T>(private val presenter: WebViewPresenter) : Consumer<Throwable> {

  /**
   * Every handled error ends in logoutCallback. Parsed values are discarded.
   */
  override fun accept(t: Throwable) {
    if (t is HttpException) {
      // errorBody().string() consumes the OkHttp body, so it is read once here for all branches. A
      // missing response or body gives an empty string.
      val body = t.response()?.errorBody()?.string()
      val errorMessage = body ?: ""
      when {
        t.code() == 401 || t.code() == 403 || t.code() == 404 -> presenter.logoutCallback()
        t.code() == 422 -> {
          // Parsed before the try; a body that is not JSON becomes an empty object.
          val jsonErrorObject = try { JSONObject(errorMessage) } catch (e: JSONException) { JSONObject() }
          try {
            // A missing "data" key, a non-array value or an empty array all throw JSONException
            // and fall to the next catch.
            val data = jsonErrorObject.getJSONArray("data")
            data.getString(0)
            presenter.logoutCallback()
          } catch (e: JSONException) {
            e.printStackTrace()
            jsonErrorObject.optString("message")
            presenter.logoutCallback()

          } catch (e: Exception) {
            e.printStackTrace()
            t.message().toString()
            presenter.logoutCallback()

          }

        }
        // A 500 whose body is not JSON or lacks "message" throws into the catch, which logs the
        // stack trace before the same callback.
        t.code() == 500 -> try {
          JSONObject(errorMessage).getString("message")
          presenter.logoutCallback()
        } catch (e: Exception) {
          e.printStackTrace()
          presenter.logoutCallback()
        }

        t.code() == 429 -> {
          t.message
          presenter.logoutCallback()
        }

        else -> try {
          JSONObject(errorMessage).getString("message")
          presenter.logoutCallback()
        } catch (e: Exception) {
          e.printStackTrace()
          presenter.logoutCallback()
        }

      }
    } else {
      when (t) {
        is SocketTimeoutException -> presenter.logoutCallback()
        is ConnectException -> {
          val errorMessage = t.message ?: ""
          when {
            errorMessage.contains("Failed to ").or(errorMessage.contains("Unable to resolve host")) -> presenter.logoutCallback()
            errorMessage.contains("http") -> {
              errorMessage.substring(9)
              presenter.logoutCallback()
            }
            else -> presenter.logoutCallback()
          }
        }
        is UnknownHostException -> presenter.logoutCallback()
        else -> presenter.logoutCallback()
      }
    }
  }

}
