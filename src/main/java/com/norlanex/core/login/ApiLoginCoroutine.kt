/*
 * Routes a login Result to the view. Progress is hidden first in every case. A success logs a
 * "login" analytics event and hands the data to onSignUpSuccess. A coded or plain error is logged
 * and shown through showError. Any other Result type only hides the progress.
 */
package com.norlanex.core.login

import com.norlanex.model.auth.AuthMdl
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.utils.AnalyticsTracker
import com.norlanex.utils.ErrorResult
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult

// Delivers the outcome of the login call to the view
internal fun handleLoginResult(view: AuthView, result: Result<*>) {
    view.hideProgress()
    when (result) {
        is SuccessResult<*> -> {
            // Track the successful login
            AnalyticsTracker.instance.logEvent("login")
            (result as SuccessResult<BaseMdlAuthV2<AuthMdl>>).data!!.run {
                view.onSignUpSuccess(this)
            }
        }
        is ErrorWithCodeResult -> {
            val failedResult = result as ErrorWithCodeResult
            // The code only goes to the log; the view gets just the message, which must be
            // non-null.
            timber.log.Timber.d("${failedResult.code} - ${failedResult.errorMessage}")
            view.showError(failedResult.errorMessage!!)
        }
        is ErrorResult -> {
            val failedResult = result as ErrorResult
            timber.log.Timber.d(failedResult.errorMessage.toString())
            view.showError(failedResult.errorMessage!!)
        }
    }
}
