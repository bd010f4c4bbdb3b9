/*
 * Sends bank-account details for validation through the presenter's repository and reports the
 * outcome on the main thread. invoke reads the stored access token and suspends until
 * validateBankAccount yields a Result. It then hides progress and shows success, re-checks auth on
 * a 403, shows a "bank" upload message for other codes, or shows the error.
 */
package com.norlanex.core.profile.profile

import com.norlanex.prefs.AppPrefs
import com.norlanex.model.BankValidatorMdl
import com.norlanex.utils.ErrorResult
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 上传银行信息 的 request
 */
internal class BankValidatorRequest(private val presenter: ProfileStrengthPresenter,
                                    private val validator: BankValidatorMdl) {

    suspend fun invoke(){

        // With no stored auth the request still goes out, with an empty token.
        val token = AppPrefs.getAuth()?.accessToken ?: ""

        // The repository gets the raw continuation and must either resume it once with a Result or
        // return one directly; the lambda's return value decides whether this call suspends.
        val result = suspendCoroutineUninterceptedOrReturn<Result<*>> { presenter.profileRepository.validateBankAccount(token,validator, it) }

        withContext(Dispatchers.Main) {
            when (result) {
                is SuccessResult<*> -> {
                    presenter.view.hideProgress()
                    presenter.view.showSuccess()
                }
                is ErrorWithCodeResult -> {
                    if (result.code== 403) {

                        presenter.view.hideProgress()

                        try {
                            presenter.validateAuth(token)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            presenter.showMessage("Log out")
                        }

                    } else {
                        presenter.view.hideProgress()

                        presenter.view.showDocumentUploaded("bank", result.errorMessage!!)
                    }
                }
                is ErrorResult -> {
                    presenter.view.hideProgress()
                    presenter.view.showError(result.errorMessage!!)
                }
            }
        }

    }

}
