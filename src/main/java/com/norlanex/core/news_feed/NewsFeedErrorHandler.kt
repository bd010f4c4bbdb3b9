/*
 * Chooses a message for a failed news request from the exception type and, for HTTP errors, the
 * status code and JSON error body. It hides progress through the view that NewsPresenter.viewOf
 * returns, then either shows the message or calls NewsPresenter.handleRevoke. A whole-string regex
 * test on the chosen text decides which of the two runs, so the route depends on that text rather
 * than on the status code alone. No state is kept between calls.
 */
package com.norlanex.core.news_feed

import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

// A message matching "revoke" is handed to the presenter instead of being shown as an error.
class NewsFeedErrorHandler<T : Any>(private val presenter: NewsPresenter) : io.reactivex.functions.Consumer<Throwable> {
    /**
     * Each branch hides progress before deciding, so the indicator is cleared on both the error
     * path and the revoke path.
     */
    override fun accept(throwable: Throwable) {
        var errorMessage: String
        when (throwable) {
            is HttpException -> {
                // Read once into a string, since the body can be consumed only once. An absent
                // response or body gives "" and forces the fallbacks below.
                val responseBody = throwable.response()?.errorBody()?.string() ?: ""
                when {
                    throwable.code() == 401 -> {
                        //Unauthorized
                        errorMessage = "Unauthenticated."
                        NewsPresenter.viewOf(presenter).hideProgress()
                        // matches tests the whole string, so only exactly "revoke" calls
                        // handleRevoke. "Unauthenticated." never does and is shown as an error.
                        if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                        else NewsPresenter.viewOf(presenter).showError(errorMessage)
                    }
                    throwable.code() == 403 -> {
                        //Forbidden
                        errorMessage = "revoke"
                        NewsPresenter.viewOf(presenter).hideProgress()
                        // The message is always "revoke" here, so a 403 always goes to
                        // handleRevoke and never to showError.
                        if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                        else NewsPresenter.viewOf(presenter).showError(errorMessage)
                    }
                    throwable.code() == 404 -> {
                        //Not Found
                        errorMessage = "not_found"
                        NewsPresenter.viewOf(presenter).hideProgress()
                        // "not_found" fails the whole-string test and is shown.
                        if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                        else NewsPresenter.viewOf(presenter).showError(errorMessage)
                    }
                    // Server-supplied text can take the revoke path too: a 422 body
                    // {"data":["revoke"]} calls handleRevoke, while ["token revoke"] is shown.
                    throwable.code() == 422 -> {
                        // Empty or malformed bodies become an empty object, so the lookups below
                        // raise JSONException instead of failing at parse.
                        val jsonObject = try { JSONObject(responseBody) } catch (e: JSONException) { JSONObject() }
                        try {
                            errorMessage = jsonObject.getJSONArray("data").getString(0)
                            NewsPresenter.viewOf(presenter).hideProgress()
                            if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                            else NewsPresenter.viewOf(presenter).showError(errorMessage)
                        } catch (e: JSONException) {
                            //If Json API Error with different format
                            e.printStackTrace()
                            // Falls back to a "message" field, then to the reason phrase from
                            // message(); optString does not throw.
                            errorMessage = jsonObject.optString("message", throwable.message().toString())
                            NewsPresenter.viewOf(presenter).hideProgress()
                            if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                            else NewsPresenter.viewOf(presenter).showError(errorMessage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Exceptions other than JSONException, including any thrown by the
                            // calls in the try block, end here with the reason phrase.
                            errorMessage = throwable.message().toString()
                            NewsPresenter.viewOf(presenter).hideProgress()
                            if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                            else NewsPresenter.viewOf(presenter).showError(errorMessage)
                        }

                    }
                    throwable.code() == 500 || throwable.code() == 429 -> { // Server Error Internal & Throttle
                        // Only a 500 parses the body; a 429 uses the exception's message.
                        if (throwable.code() == 500) {
                            try {
                                // Body {"message":"revoke"} on a 500 calls handleRevoke. Other
                                // text is shown, and a parse failure shows the reason phrase.
                                errorMessage = JSONObject(responseBody).getString("message")
                                NewsPresenter.viewOf(presenter).hideProgress()
                                if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                                else NewsPresenter.viewOf(presenter).showError(errorMessage)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                errorMessage = throwable.message().toString()
                                NewsPresenter.viewOf(presenter).hideProgress()
                                if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                                else NewsPresenter.viewOf(presenter).showError(errorMessage)
                            }
                        } else {
                            // This is Retrofit's text, such as HTTP 429 Too Many Requests, or ""
                            // when null; neither matches the revoke test.
                            errorMessage = throwable.message ?: ""
                            NewsPresenter.viewOf(presenter).hideProgress()
                            if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                            else NewsPresenter.viewOf(presenter).showError(errorMessage)
                        }
                    }
                    else -> {
                        // Other codes show the body's "message" when it parses, and the reason
                        // phrase otherwise. Either can trigger handleRevoke if it is exactly
                        // "revoke".
                        try {
                            //Normal JSON API Error
                            errorMessage = JSONObject(responseBody).getString("message")
                            NewsPresenter.viewOf(presenter).hideProgress()
                            if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                            else NewsPresenter.viewOf(presenter).showError(errorMessage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errorMessage = throwable.message().toString()
                            NewsPresenter.viewOf(presenter).hideProgress()
                            if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                            else NewsPresenter.viewOf(presenter).showError(errorMessage)
                        }

                    }
                }
            }
            is SocketTimeoutException -> { // Case Connection Timeout
                errorMessage = "Request time out"
                NewsPresenter.viewOf(presenter).hideProgress()
                if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                else NewsPresenter.viewOf(presenter).showError(errorMessage)
            }
            is ConnectException -> { //No Internet Connection
                // A null message becomes empty and reaches the last branch.
                val connectionError = throwable.message ?: ""
                when {
                    // Tried in order and case-sensitive; the first match wins.
                    connectionError.contains("Failed to ") || connectionError.contains("Unable to resolve host") -> {
                        errorMessage = "Please Check Your Connection"
                        NewsPresenter.viewOf(presenter).hideProgress()
                        if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                        else NewsPresenter.viewOf(presenter).showError(errorMessage)
                    }
                    connectionError.contains("http") -> {
                        // Drops the first nine characters; this derived text still passes through
                        // the revoke test.
                        errorMessage = connectionError.substring(9)
                        NewsPresenter.viewOf(presenter).hideProgress()
                        if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                        else NewsPresenter.viewOf(presenter).showError(errorMessage)
                    }
                    else -> {
                        // This fixed text can never match, so the branch calls showError without
                        // the test.
                        errorMessage = "Please Check Your Connection"
                        NewsPresenter.viewOf(presenter).hideProgress()
                        NewsPresenter.viewOf(presenter).showError(errorMessage)
                    }
                }
            }
            is UnknownHostException -> {
                errorMessage = "Please Check Your Connection"
                NewsPresenter.viewOf(presenter).hideProgress()
                if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                else NewsPresenter.viewOf(presenter).showError(errorMessage)
            }
            else -> {
                // Any other exception type gets a fixed text, which is shown.
                errorMessage = "Whoops, I'll be fix ASAP"
                NewsPresenter.viewOf(presenter).hideProgress()
                if (Regex("revoke").matches(errorMessage)) NewsPresenter.handleRevoke(presenter)
                else NewsPresenter.viewOf(presenter).showError(errorMessage)
            }
        }
    }

}
