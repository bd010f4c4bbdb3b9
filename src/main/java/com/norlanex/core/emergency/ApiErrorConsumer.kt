/*
 * Maps a throwable from a failed call to an action on the EmergencyPresenter and on the view
 * returned by EmergencyPresenter.viewOf. For an HttpException the error body is read once into a
 * string, and the branch is chosen by status code: 422, 500 and other unlisted codes parse that
 * string with org.json, while the rest use fixed text. Network exceptions and all other throwables
 * get fixed texts. Each branch calls hideProgress first, and most then run the same "revoke" test,
 * so text sent by the server can lead to verifyAuth instead of an error message.
 */
package com.norlanex.core.emergency

import io.reactivex.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Turns a failed call into one view outcome. Each branch calls hideProgress first. It then calls
 * showError with the text when Regex("revoke").containsMatchIn(...) returns false, and presenter.verifyAuth()
 * when it returns true.
 */
class ApiErrorConsumer<T> constructor(private val presenter: EmergencyPresenter) : Consumer<Throwable> {

    /**
     * Each call handles one throwable. The outer chain takes the first matching type, and only the
     * HttpException branch looks at the response.
     */
    override fun accept(throwable: Throwable) {

        // Both are locals of this call, so nothing is carried from one throwable to the next.
        var callError = ""
        var errorMessage: String

        if (throwable is HttpException) {

            // An OkHttp response body can be consumed only once, so it is read here into a string
            // that every branch below reuses. With no response or no body, response stays empty,
            // and each JSON parse below then fails.
            val body = throwable.response()?.errorBody()
            var response = ""
            if(body != null){
                response = body.string()
            }

            // With these fixed texts the status decides the "revoke" test: 401 and 404 show their
            // text, while 403 sets "revoke" and so always goes to presenter.verifyAuth().
            if (throwable.code() == 401) {
                callError = "Unauthenticated."

                EmergencyPresenter.viewOf(presenter).hideProgress()
                if(!Regex("revoke").containsMatchIn(callError)){
                    EmergencyPresenter.viewOf(presenter).showError(callError)
                }else{
                    presenter.verifyAuth()
                }

            } else if(throwable.code() == 403){
                callError = "revoke"

                EmergencyPresenter.viewOf(presenter).hideProgress()
                if(!Regex("revoke").containsMatchIn(callError)){
                    EmergencyPresenter.viewOf(presenter).showError(callError)
                }else{
                    presenter.verifyAuth()
                }

            } else if (throwable.code() == 404) {
                callError = "not_found"

                EmergencyPresenter.viewOf(presenter).hideProgress()
                if(!Regex("revoke").containsMatchIn(callError)){
                    EmergencyPresenter.viewOf(presenter).showError(callError)
                }else{
                    presenter.verifyAuth()
                }

            } else if (throwable.code() == 422) {
                // Built outside the try; an empty or non-object body is read as an empty object.
                val jObjError = try { JSONObject(response) } catch (e: JSONException) { JSONObject() }
                try {
                    // A body such as {"data":["Email taken"]} shows "Email taken". A missing
                    // "data", a value that is not an array, or an empty array makes one of these
                    // two calls throw JSONException.
                    val jsonObject = jObjError.getJSONArray("data")
                    errorMessage = jsonObject.getString(0)

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    // The test is a case-sensitive substring match. "Token revoked" triggers
                    // verifyAuth, but "Revoked" is shown as text.
                    if(!Regex("revoke").containsMatchIn(errorMessage)){
                        EmergencyPresenter.viewOf(presenter).showError(errorMessage)
                    }else{
                        presenter.verifyAuth()
                    }

                } catch (e: JSONException) {
                    // For a body of {"message":"Invalid input"} the text below becomes "Invalid
                    // input". An empty body, read as {}, gives the HTTP status text.
                    e.printStackTrace()
                    // Without a "message" field the HTTP status message is used instead.
                    errorMessage = jObjError.optString("message", throwable.message().toString())

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    if(!Regex("revoke").containsMatchIn(errorMessage)){
                        EmergencyPresenter.viewOf(presenter).showError(errorMessage)
                    }else{
                        presenter.verifyAuth()
                    }

                } catch (e: Exception) {
                    // This catches failures from the try block that are not JSON errors, including
                    // ones raised by the view calls, and falls back to the HTTP status text.
                    e.printStackTrace()
                    errorMessage = throwable.message().toString()

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    if(!Regex("revoke").containsMatchIn(errorMessage)){
                        EmergencyPresenter.viewOf(presenter).showError(errorMessage)
                    }else{
                        presenter.verifyAuth()
                    }
                }

            } else if (throwable.code() == 500) {
                try {
                    // Without a string "message" in the body the trace is printed and the HTTP
                    // status message is shown.
                    callError = JSONObject(response).getString("message")

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    if(!Regex("revoke").containsMatchIn(callError)){
                        EmergencyPresenter.viewOf(presenter).showError(callError)
                    }else{
                        presenter.verifyAuth()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // This fallback, like the one for other statuses below, skips the "revoke"
                    // test and always shows the status text.
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(throwable.message().toString())
                }

            } else if (throwable.code() == 429) {
                // This uses the exception's own message property, not the message() status text
                // used in the other branches, and an empty string when it is null.
                callError = throwable.message ?: ""

                EmergencyPresenter.viewOf(presenter).hideProgress()
                if(!Regex("revoke").containsMatchIn(callError)){
                    EmergencyPresenter.viewOf(presenter).showError(callError)
                }else{
                    presenter.verifyAuth()
                }

            } else {
                // Any other status, such as 400 or 502, reads "message" from the body the same way
                // 500 does.
                try {
                    callError = JSONObject(response).getString("message")

                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    if(!Regex("revoke").containsMatchIn(callError)){
                        EmergencyPresenter.viewOf(presenter).showError(callError)
                    }else{
                        presenter.verifyAuth()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    EmergencyPresenter.viewOf(presenter).hideProgress()
                    EmergencyPresenter.viewOf(presenter).showError(throwable.message().toString())
                }

            }
        } else if (throwable is SocketTimeoutException) {
            // This fixed text, like the connection texts below, never contains "revoke", so the
            // showError side is the one that runs.
            callError = "Request time out"

            EmergencyPresenter.viewOf(presenter).hideProgress()
            if(!Regex("revoke").containsMatchIn(callError)){
                EmergencyPresenter.viewOf(presenter).showError(callError)
            }else{
                presenter.verifyAuth()
            }

        } else if (throwable is ConnectException) {
            // A null message becomes an empty string. That matches none of the tests and so
            // produces the connection text.
            errorMessage = throwable.message ?: ""
            // A message matching neither test is reported as a connection problem.
            if (errorMessage.contains("Failed to ") || errorMessage.contains("Unable to resolve host")) {

                EmergencyPresenter.viewOf(presenter).hideProgress()
                if(!Regex("revoke").containsMatchIn("Please Check Your Connection")){
                    EmergencyPresenter.viewOf(presenter).showError("Please Check Your Connection")
                }else{
                    presenter.verifyAuth()
                }

            } else if (errorMessage.contains("http")) {
                // The "Failed to " and host tests run first, so a message with both phrases shows
                // the connection text. This line drops the first nine characters: a 40-character
                // message keeps its last 31.
                errorMessage = errorMessage.substring(9, errorMessage.length)

                EmergencyPresenter.viewOf(presenter).hideProgress()
                if(!Regex("revoke").containsMatchIn(errorMessage)){
                    EmergencyPresenter.viewOf(presenter).showError(errorMessage)
                }else{
                    presenter.verifyAuth()
                }

            } else {
                EmergencyPresenter.viewOf(presenter).hideProgress()
                EmergencyPresenter.viewOf(presenter).showError("Please Check Your Connection")
            }
        } else if (throwable is UnknownHostException) {

            // UnknownHostException is not a subclass of ConnectException, so an unresolved host
            // arrives here rather than through the "Unable to resolve host" test above.
            EmergencyPresenter.viewOf(presenter).hideProgress()
            if(!Regex("revoke").containsMatchIn("Please Check Your Connection")){
                EmergencyPresenter.viewOf(presenter).showError("Please Check Your Connection")
            }else{
                presenter.verifyAuth()
            }

        } else {
            // Any throwable not matched above, such as another IOException or a runtime error,
            // gets this fixed fallback text.
            callError = "Whoops, I'll be fix ASAP"

            EmergencyPresenter.viewOf(presenter).hideProgress()
            if(!Regex("revoke").containsMatchIn(callError)){
                EmergencyPresenter.viewOf(presenter).showError(callError)
            }else{
                presenter.verifyAuth()
            }
        }
    }
}
