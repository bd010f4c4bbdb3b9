/*
 * Turns an error from an RxJava stream into one message on the presenter's view, and every branch
 * hides progress before showing it. HTTP errors are split by status code. 401, 403 and 404 show
 * fixed texts. 422, 500 and the remaining codes read the JSON error body and fall back to the HTTP
 * status message. Timeouts, connection failures and unknown hosts map to network texts, and any
 * other throwable gets a generic text.
 */
package com.norlanex.core.mart_history.list

import com.norlanex.base.BaseView
import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * As a Consumer<Throwable> it can be passed directly as an onError handler.
 */
class HistoryErrorHandler(private val presenter: HistoryListPresenter) : Consumer<Throwable> {

    /**
     * Reads presenter.view on every call, so messages go to whatever view the presenter holds when
     * the error arrives.
     */
    private fun getView(): BaseView = presenter.view

    override fun accept(t: Throwable) {
        if (t is HttpException) {
            var msg: String? = ""
            val ex: HttpException = t
            // The body is read once into msg and reused by the branches below. A missing body
            // becomes an empty string, which makes the JSON parsing below throw and fall back.
            msg = t.response()?.errorBody()?.string()
            if (msg == null) {
                msg = ""
            }
            if (ex.code() == 401) {
                getView().hideProgress()
                getView().showError("Unauthenticated.")
                return
            } else if (ex.code() == 403) {
                getView().hideProgress()
                getView().showError("revoke")
                return
            } else if (ex.code() == 404) {
                getView().hideProgress()
                getView().showError("not_found")
                return
            } else if (ex.code() == 422) {
                // An unparsable body becomes an empty object. getJSONArray then throws and the
                // JSONException branch runs. For example, {"data":["Plate taken"]} shows "Plate
                // taken", {"message":"Bad input"} shows "Bad input", and plain text shows the HTTP
                // status message through optString's default.
                val json: JSONObject = try { JSONObject(msg) } catch (e: JSONException) { JSONObject() }
                try {
                    msg = json.getJSONArray("data").getString(0)
                    getView().hideProgress()
                    getView().showError("" + msg)
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()
                    msg = json.optString("message", ex.message())
                    getView().hideProgress()
                    getView().showError("" + msg)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    msg = ex.message().toString()
                    getView().hideProgress()
                    getView().showError("" + msg)
                    return
                }
            } else if (ex.code() == 500 || ex.code() == 429) {
                // For 500 the body's "message" is shown. If that can't be read, the HTTP status
                // message is shown. 429 shows the exception message.
                if (ex.code() == 500) {
                    try {
                        msg = JSONObject(msg).getString("message")
                        getView().hideProgress()
                        getView().showError("" + msg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        getView().hideProgress()
                        getView().showError("" + ex.message())
                    }
                    return
                }
                // 429 uses the throwable's own message, not the body.
                msg = t.message ?: ""
                getView().hideProgress()
                getView().showError("" + msg)
                return
            } else {
                // For other codes the body's "message" is shown. An unreadable body shows the HTTP
                // status message.
                try {
                    msg = JSONObject(msg).getString("message")
                    getView().hideProgress()
                    getView().showError("" + msg)
                    return
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    getView().hideProgress()
                    getView().showError("" + ex.message())
                }
            }
        } else if (t is SocketTimeoutException) {
            getView().hideProgress()
            getView().showError("Request time out")
        } else if (t is ConnectException) {
            // A null message is treated as empty, so none of the checks below match and the
            // connection text is shown.
            val htmlMessage: String = if (t.message == null) "" else t.message!!
            // Resolver and socket failure texts are reported as a plain connection problem.
            if (htmlMessage.contains("Failed to ") || htmlMessage.contains("Unable to resolve host")) {
                getView().hideProgress()
                getView().showError("Please Check Your Connection")
                return
            } else if (htmlMessage.contains("http")) {
                // Drops the first nine characters of the message and shows the rest as is.
                val message: String = htmlMessage.substring(9)
                getView().hideProgress()
                getView().showError(message)
                return
            }
            // Any other ConnectException shows the connection message.
            getView().hideProgress()
            getView().showError("Please Check Your Connection")
            return
        } else if (t is UnknownHostException) {
            getView().hideProgress()
            getView().showError("Please Check Your Connection")
        } else {
            // Any throwable not matched above, including non-network runtime errors, lands here.
            getView().hideProgress()
            getView().showError(
                "Whoops, I'll be fix ASAP"
            )
        }
    }
}
