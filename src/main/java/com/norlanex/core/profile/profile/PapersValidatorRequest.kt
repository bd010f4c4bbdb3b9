/*
 * Uploads seven okhttp RequestBody parts through the presenter's repository and reports the
 * outcome on the main thread. invoke reads the access token and suspends until validatePapers
 * yields a Result. It then hides progress and shows success, calls validateAuth on a 403, shows a
 * "papers" upload message for other codes, or shows the error.
 */
package com.norlanex.core.profile.profile

import com.norlanex.prefs.AppPrefs
import com.norlanex.utils.ErrorResult
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.RequestBody as p1

/**
 * 上传图片资料  的 request
 */
internal class PapersValidatorRequest(private val presenter: ProfileStrengthPresenter,
                                      private val paper1: p1,
                                      private val paper2: p1,
                                      private val paper3: p1,
                                      private val paper4: p1,
                                      private val paper5: p1,
                                      private val paper6: p1,
                                      private val paper7: p1) {

    suspend fun invoke(){

        val token = AppPrefs.getAuth()?.accessToken ?: ""

        // The seven parts are passed in field order, paper1 to paper7, followed by the
        // continuation that the repository resumes with its Result.
        val result = suspendCoroutineUninterceptedOrReturn<Result<*>> { presenter.profileRepository.validatePapers(token,paper1,paper2,paper3,paper4,paper5,paper6,paper7, it) }

        // Switching to Main is needed because every branch below touches presenter.view.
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
                            // If validateAuth throws, the exception is logged and "Log out" is
                            // shown instead, with progress already hidden.
                            presenter.validateAuth(token)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            presenter.showMessage("Log out")
                        }

                    } else {
                        presenter.view.hideProgress()

                        presenter.view.showDocumentUploaded("papers", result.errorMessage!!)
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
