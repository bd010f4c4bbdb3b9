/*
 * Turns an RxJava error into one of two presenter actions, each taken after hiding the progress
 * indicator: reload assets with retryTag, or show an error string on the view. Each branch builds
 * its error string from the exception type, the HTTP status or the parsed error body. It then
 * tests that string against the "revoke" regex to choose the action. Of the fixed strings, only
 * the one for 403 contains "revoke". So a 403 always triggers loadAssetsWithToken(retryTag), while
 * 401, 404, timeouts, unknown hosts and other throwables always show their text.
 */
package com.norlanex.core.assets

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

// Shows the error on the view, unless the message matches "revoke"; then the load is retried with the tag.
class RetryingErrorConsumer<T>(
    private val presenter: AssetsPresenter,
    private val retryTag: String
) : Consumer<Throwable> {

    /**
     * The "revoke" test finds the pattern anywhere in the string, so a server message such as
     * "token_revoked" also leads to a retry.
     */
    override fun accept(t: Throwable?) {
        when(t) {
            is HttpException -> {
                // The error body is read once, before branching, because an OkHttp body's string()
                // consumes its stream. A missing response or body gives an empty string.
                val message = t.response()?.errorBody()?.string() ?: ""
                when (t.code()) {
                    401 -> {
                        val error = "Unauthenticated."
                        presenter.view.hideProgress()
                        if (error.contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(error)
                    }
                    403 -> {
                        // 403 maps to the literal "revoke", so this branch always reloads with
                        // retryTag and never shows an error.
                        val error = "revoke"
                        presenter.view.hideProgress()
                        if (error.contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(error)
                    }
                    404 -> {
                        val error = "not_found"
                        presenter.view.hideProgress()
                        if (error.contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(error)
                    }
                    422 -> {
                        // An empty or non-JSON body is treated as an empty object, so both keys
                        // below are missing.
                        val errorObject = try { JSONObject(message) } catch (e: JSONException) { JSONObject() }
                        // For a body of {"data":["token revoked"]}, the first entry matches and
                        // the load is retried, while {"data":["invalid"]} shows "invalid". A
                        // missing or non-array "data", or an empty array, throws JSONException
                        // into the next arm.
                        try {
                            val errors = errorObject.getJSONArray("data")
                            val error = errors.getString(0)
                            presenter.view.hideProgress()
                            if (error.contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(
                                error
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // If "message" is also missing, the HTTP status message is used.
                            val error = errorObject.optString("message", t.message().toString())
                            presenter.view.hideProgress()
                            if (error.contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(
                                error
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Catches exceptions other than JSONException from the block above and
                            // falls back to the HTTP status message.
                            val error = t.message().toString()
                            presenter.view.hideProgress()
                            if (error.contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(
                                error
                            )
                        }
                    }
                    429 -> {
                        // Uses the exception's own message, or an empty string when it is null. An
                        // empty string never matches "revoke", so an empty error is shown.
                        val error = t.message ?: ""
                        presenter.view.hideProgress()
                        if (error.contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(error)
                    }
                    else -> {
                        try {
                            // On a parse failure the stack trace is printed and the HTTP status
                            // message is shown.
                            val errorObject = JSONObject(message)
                            val error = errorObject.getString("message")
                            presenter.view.hideProgress()
                            if (error.contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(
                                error
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val error = t.message().toString()
                            presenter.view.hideProgress()
                            if (error.contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(
                                error
                            )
                        }
                    }
                }
            }
            is SocketTimeoutException -> {
                val error = "Request time out"
                presenter.view.hideProgress()
                if (error.contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(error)
            }
            is ConnectException -> {
                val error = t.message ?: ""
                // A message containing "Failed to " or "Unable to resolve host" is replaced by a
                // fixed connection text. That text has no "revoke", so it is always shown.
                if (error.contains("Failed to ") || error.contains("Unable to resolve host")) {
                    presenter.view.hideProgress()
                    if ("Please Check Your Connection".contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(
                        "Please Check Your Connection"
                    )
                } else if (error.contains("http")) {
                    // For a message containing "http", the first nine characters are dropped, and
                    // the rest is tested and then shown or retried.
                    val message = error.substring(9)
                    presenter.view.hideProgress()
                    if (message.contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(
                        message
                    )
                } else {
                    // Any other ConnectException message shows the fixed connection text directly,
                    // without the revoke test.
                    presenter.view.hideProgress()
                    presenter.view.showError("Please Check Your Connection")
                }
            }
            is UnknownHostException -> {
                presenter.view.hideProgress()
                // The fixed text never contains "revoke", so an unknown host always shows it.
                if ("Please Check Your Connection".contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(
                    "Please Check Your Connection"
                )
            }
            else -> {
                // A null t matches no is-check and also ends here, showing this fixed text.
                val error = "Whoops, I'll be fix ASAP"
                presenter.view.hideProgress()
                if (error.contains(Regex("revoke"))) presenter.loadAssetsWithToken(retryTag) else presenter.view.showError(error)
            }
        }
    }
}
