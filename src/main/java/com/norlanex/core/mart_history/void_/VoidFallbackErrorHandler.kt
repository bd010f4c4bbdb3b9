/*
 * Ends the session after a void request error. Every path through accept calls presenter.logout
 * exactly once, either before an early return or on the final line. The branches repeat
 * VoidErrorHandler's status-code and connection-message checks, and they only decide the point at
 * which logout runs.
 */
package com.norlanex.core.mart_history.void_

import io.reactivex.functions.Consumer
import java.net.ConnectException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class VoidFallbackErrorHandler<T>(private val presenter: VoidHistoryPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        var message = ""
        var errorBody: String? = null

        if(t is HttpException) {
            val exception = t as HttpException

            // get error body
            errorBody = t.response()?.errorBody()?.string()

            // default to an empty body
            if(errorBody == null) errorBody = ""

            // 401, 403 and 404 go straight to the logout below
            if (exception.code() == 422) {
                // Declared outside the try so the JSONException handler can read "message" from a
                // body that parsed but lacked usable "data". It stays null for non-JSON bodies,
                // which gives an empty text.
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(errorBody)
                    val data = jsonObject.getJSONArray("data")
                    val x1 = data.getString(0)

                    presenter.logout()
                    return
                } catch (je: JSONException) {
                    je.printStackTrace()
                    message = jsonObject?.optString("message") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    message = exception.message().toString()
                }
            } else if (exception.code() == 429) {
                message = t.message ?: ""
            } else if (exception.code() != 401 && exception.code() != 403 && exception.code() != 404) {
                try {
                    val jsonObject = JSONObject(errorBody)
                    val x = jsonObject.getString("message")

                    presenter.logout()
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    presenter.logout()
                    return
                }
            }

        }else if(t is ConnectException) {
            val msg = t.message ?: ""

            // A message with a failure text, or one naming "http" (whose first nine characters are
            // dropped), reaches the final logout. Any other returns right after logging out.
            if (!msg.contains("Failed to ") && !msg.contains("Unable to resolve host")) {
                if (!msg.contains("http")) { presenter.logout(); return }
                message = msg.substring(9)
            }
        }

        presenter.logout()
    }
}
