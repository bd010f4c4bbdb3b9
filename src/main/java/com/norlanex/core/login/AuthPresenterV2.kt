/*
 * Checks login input and runs email/password or social sign-in through the auth repository,
 * reporting the outcome to an AuthView. Each flow shows progress on the view and then calls the
 * repository on the IO dispatcher. It switches back to Main before touching the view, where a
 * success hides progress and passes the auth model on. An error hides progress and shows the
 * server message. Validation failures never reach the repository; they go straight to showError5.
 */
package com.norlanex.core.login

import android.content.Context
import com.norlanex.R
import com.norlanex.base.BasePresenter
import com.norlanex.data.repository.auth.AuthDataSource
import com.norlanex.format.TextUtils2
import com.norlanex.model.auth.AuthMdl
import com.norlanex.model.auth.SocialLoginRequest
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.utils.AnalyticsTracker
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AuthPresenterV2(
    mView: AuthView
    , private val authRepo: AuthDataSource
) : BasePresenter<AuthView>(mView) {

    suspend fun validateAndLogin(
        context: Context
        , emailOrPhone: String
        , password: String
        , deviceToken: String
        , requestLanguage: String
    ) {
        // The first failing check picks the message. For example, an empty input gives
        // enter_email_address, while a valid email with the password "12345" gives
        // password_min_length because 5 < 6. When every check passes, the else branch suspends
        // through the whole login call and yields null, so no validation error is shown.
        val errorMessage = when {
            !TextUtils2.isNotEmpty(emailOrPhone) -> context.getString(R.string.enter_email_address)
            !TextUtils2.isValidEmail(emailOrPhone) -> context.getString(R.string.enter_valid_email_address)
            !TextUtils2.isNotEmpty(password) ||
                    password.length < 6 -> context.getString(R.string.password_min_length)
            else -> {
                callApiLogin(
                    emailOrPhone
                    , password
                    , deviceToken
                    , requestLanguage
                )
                null
            }
        }

        if (errorMessage != null) {
            view.showError5(errorMessage)
        }
    }

    /**
     * Unlike the password flow, a successful social sign-in also logs a "login" analytics event
     * and reports through onSignInSuccess.
     */
    suspend fun callApiSocialLogin(param: SocialLoginRequest
                           , idToken: String
        , requestLanguage: String
    ) {
        view.showProgress()
        // The repository call runs on IO, and the nested Main context keeps all view calls on the
        // UI thread.
        withContext(Dispatchers.IO) {
            val r: Result<*> = authRepo.socialLogin(param, idToken, requestLanguage)
            withContext(Dispatchers.Main) {
                val result = r
                when (result) {
                    is SuccessResult<*> -> {
                        val eventName = "login"
                        AnalyticsTracker.instance.logEvent(eventName)
                        view.hideProgress()
                        // The cast assumes the repository's success payload is a
                        // BaseMdlAuthV2<AuthMdl>.
                        val dataAuth = result.data as BaseMdlAuthV2<AuthMdl>
                        view.onSignInSuccess(dataAuth)
                    }
                    is ErrorWithCodeResult -> {
                        // The code and message are only written to the debug log; the user sees
                        // the message alone, and a null message becomes an empty string.
                        val str = "${result.code} - ${result.errorMessage}"
                        timber.log.Timber.d(str)
                        view.hideProgress()
                        val str2 = result.errorMessage ?: ""
                        view.showError(str2)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Called only from validateAndLogin after input checks pass; on success it reports through
     * onSignUpSuccess.
     */
    private suspend fun callApiLogin(emailOrPhone: String
                             , password: String
        , deviceToken: String
        , requestLanguage: String
    ) {
        view.showProgress()
        // The repository's login takes both credentials as text/plain RequestBody values rather
        // than plain strings.
        val requestEmailOrPhone = emailOrPhone.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestPassword = password.toRequestBody("text/plain".toMediaTypeOrNull())

        withContext(Dispatchers.IO) {
            val r: Result<*> = authRepo.login(
                requestEmailOrPhone
                , requestPassword
                , deviceToken
                , requestLanguage
            )
            withContext(Dispatchers.Main) {
                when (r) {
                    is SuccessResult<*> -> {
                        view.hideProgress()
                        val token = r.data as BaseMdlAuthV2<AuthMdl>
                        view.onSignUpSuccess(token)
                    }
                    is ErrorWithCodeResult -> {
                        view.hideProgress()
                        view.showError(r.errorMessage ?: "")
                    }
                    else -> {}
                }
            }
        }
    }
}
