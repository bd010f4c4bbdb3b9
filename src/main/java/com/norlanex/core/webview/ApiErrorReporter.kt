/*
 * Maps an error from an RxJava stream to a result shown through the presenter. For HTTP errors,
 * the status code picks the branch and the error body is parsed for a message. For network
 * exceptions, the exception type picks a fixed text. Each branch calls hideProgress before
 * anything else. It then calls verifyTokenCallback if the text is exactly "revoke", and otherwise
 * calls showError with that text.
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
 * Tampilkan pesan error sesuai jenis exception
 *
 */
class ApiErrorReporter<T>(private val presenter: WebViewPresenter) : Consumer<Throwable> {

  override fun accept(t: Throwable) {
    var callback: String
    if (t is HttpException) {
      // The error body is an OkHttp stream that can be consumed only once, so it is read here and
      // shared. A null response or body yields an empty string.
      val body = t.response()?.errorBody()?.string()
      val errorMessage = body ?: ""
      when {
        t.code() == 401 -> {
          callback = "Unauthenticated."
          presenter.view.hideProgress()
          // matches() compares the whole string against the pattern, so "Unauthenticated." reaches
          // showError, while the 403 text "revoke" is the one fixed text that calls
          // verifyTokenCallback.
          if (callback.matches("revoke".toRegex())) {
            presenter.verifyTokenCallback()
          } else {
            presenter.view.showError(callback)
          }
        }
        t.code() == 403 -> {
          callback = "revoke"
          presenter.view.hideProgress()
          if (callback.matches("revoke".toRegex())) {
            presenter.verifyTokenCallback()
          } else {
            presenter.view.showError(callback)
          }
        }
        t.code() == 404 -> {
          callback = "not_found"
          presenter.view.hideProgress()
          if (callback.matches("revoke".toRegex())) {
            presenter.verifyTokenCallback()
          } else {
            presenter.view.showError(callback)
          }
        }
        t.code() == 422 -> {
          val jsonErrorObject = try { JSONObject(errorMessage) } catch (e: JSONException) { JSONObject() }
          try {
            // Example: {"data":["revoke"]} leads to verifyTokenCallback, and {"data":["Invalid
            // code"]} shows "Invalid code". A missing key, a value that is not an array or an
            // empty array throws JSONException.
            val data = jsonErrorObject.getJSONArray("data")
            val firstError = data.getString(0)
            presenter.view.hideProgress()
            if (firstError.matches("revoke".toRegex())) {
              presenter.verifyTokenCallback()
            } else {
              presenter.view.showError(firstError)
            }
          } catch (e: JSONException) {
            e.printStackTrace()
            // Takes the body's "message", or the HTTP status message when the key is absent. An
            // empty object from a non-JSON body also takes the status message.
            val errorMsg = jsonErrorObject.optString("message", t.message().toString())
            presenter.view.hideProgress()
            if (errorMsg.matches("revoke".toRegex())) {
              presenter.verifyTokenCallback()
            } else {
              presenter.view.showError(errorMsg)
            }

          } catch (e: Exception) {
            e.printStackTrace()
            val errorMsg = t.message().toString()
            presenter.view.hideProgress()
            if (errorMsg.matches("revoke".toRegex())) {
              presenter.verifyTokenCallback()
            } else {
              presenter.view.showError(errorMsg)
            }

          }

        }
        t.code() == 500 -> {
          try {
            // A body that is not JSON or has no "message" makes getString throw, and the catch
            // shows the status message without a revoke check.
            val errorMsg = JSONObject(errorMessage).getString("message")
            presenter.view.hideProgress()
            if (errorMsg.matches("revoke".toRegex())) {
              presenter.verifyTokenCallback()
            } else {
              presenter.view.showError(errorMsg)
            }
          } catch (e: Exception) {
            // If the body has no "message", the HTTP status message is shown.
            e.printStackTrace()
            presenter.view.hideProgress()
            presenter.view.showError(t.message().toString())
          }

        }
        t.code() == 429 -> {
          // For 429 the body is not read. The exception's own message is used, with an empty
          // string if there is none.
          val errorMsg = t.message ?: ""
          presenter.view.hideProgress()
          if (errorMsg.matches("revoke".toRegex())) {
            presenter.verifyTokenCallback()
          } else {
            presenter.view.showError(errorMsg)
          }
        }
        else -> try {
          // Remaining status codes follow the 500 path: the body's "message" first, then the HTTP
          // status message.
          val errorMsg = JSONObject(errorMessage).getString("message")
          presenter.view.hideProgress()
          if (errorMsg.matches("revoke".toRegex())) {
            presenter.verifyTokenCallback()
          } else {
            presenter.view.showError(errorMsg)
          }
        } catch (e: Exception) {
          e.printStackTrace()
          presenter.view.hideProgress()
          presenter.view.showError(t.message().toString())
        }

      }
    } else {
      when (t) {
        is SocketTimeoutException -> {
          // The fixed texts for timeouts, unknown hosts and unmatched exceptions never equal
          // "revoke", so these branches always end in showError.
          callback = "Request time out"
          presenter.view.hideProgress()
          if (callback.matches("revoke".toRegex())) {
            presenter.verifyTokenCallback()
          } else {
            presenter.view.showError(callback)
          }
        }
        is ConnectException -> {
          // A null message becomes an empty string, which matches no phrase and lands in the else
          // branch.
          val errorMessage = t.message ?: ""
          when {
            // Either phrase counts as a lost connection and gets the generic connection text.
            // Messages matching neither this nor "http" get it too.
            errorMessage.contains("Failed to ").or(errorMessage.contains("Unable to resolve host")) -> {
              callback = "Please Check Your Connection"
              presenter.view.hideProgress()
              if (callback.matches("revoke".toRegex())) {
                presenter.verifyTokenCallback()
              } else {
                presenter.view.showError(callback)
              }
            }
            errorMessage.contains("http") -> {
              // Only the part of the message after its first nine characters is shown.
              val errorMsg = errorMessage.substring(9)
              presenter.view.hideProgress()
              if (errorMsg.matches("revoke".toRegex())) {
                presenter.verifyTokenCallback()
              } else {
                presenter.view.showError(errorMsg)
              }
            }
            else -> {
              presenter.view.hideProgress()
              presenter.view.showError("Please Check Your Connection")
            }
          }
        }
        is UnknownHostException -> {
          callback = "Please Check Your Connection"
          presenter.view.hideProgress()
          if (callback.matches("revoke".toRegex())) {
            presenter.verifyTokenCallback()
          } else {
            presenter.view.showError(callback)
          }
        }
        else -> {
          // Fallback text for any exception type not matched above.
          callback = "Whoops, I'll be fix ASAP"
          presenter.view.hideProgress()
          if (callback.matches("revoke".toRegex())) {
            presenter.verifyTokenCallback()
          } else {
            presenter.view.showError(callback)
          }
        }
      }
    }
  }

}
