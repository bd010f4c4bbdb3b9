package com.norlanex.core.mart_history.list

import io.reactivex.functions.Consumer
import java.net.ConnectException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Every path that does not return early ends in completeLogout. Timeouts and other throwable types
 * go straight there.
 */
class FallbackErrorHandler<T>(private val presenter: HistoryListPresenter) : Consumer<Throwable> {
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
                val jsonObject = JSONObject(errorBody)
                try {
                    val data = jsonObject.getJSONArray("data")
                    val x1 = data.getString(0)

                    presenter.completeLogout()
                    return
                } catch (je: JSONException) {
                    je.printStackTrace()
                    message = jsonObject.getString("message")
                } catch (e: Exception) {
                    e.printStackTrace()
                    message = exception.message().toString()
                }
            } else if (exception.code() == 429) {
                message = t.message ?: ""
            } else if (exception.code() != 401 && exception.code() != 403 && exception.code() != 404) {
                // Other codes log out only when the body has a "message". An unparsable body
                // returns with no logout.
                try {
                    val jsonObject = JSONObject(errorBody)
                    message = jsonObject.getString("message")

                    presenter.completeLogout()
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }

        }else if(t is ConnectException) {
            val msg = t.message ?: ""

            // Connect errors log out when the text mentions a failed connection, a failed host
            // lookup or "http". Any other connect error is ignored.
            if (!msg.contains("Failed to ") && !msg.contains("Unable to resolve host")) {
                if (!msg.contains("http")) return
                message = msg.substring(9)
            }
        }

        presenter.completeLogout()
    }
}
