/*
 * Submits a VehicleValidatorMdl to the repository's validateVehicleForm with the stored access
 * token, suspending on the continuation passed to the repository. On the main thread, success
 * hides progress and calls showSuccess. A 403 triggers validateAuth. Other coded errors are shown
 * under the "vehicle" tag, and plain errors go through showError.
 */
package com.norlanex.core.profile.profile

import com.norlanex.model.VehicleValidatorMdl
import com.norlanex.prefs.AppPrefs
import com.norlanex.utils.ErrorResult
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun ProfileStrengthPresenter.VehicleValidator(vehicle: VehicleValidatorMdl) {

    // An absent auth yields an empty token, which is still sent.
    val auth = AppPrefs.getAuth()?.accessToken ?: ""

    val result =
        suspendCoroutineUninterceptedOrReturn<Result<*>> { profileRepository.validateVehicleForm(
            auth,
            vehicle, it
        ) }
    withContext(Dispatchers.Main) {
        when (result) {
            is SuccessResult -> {
                view.hideProgress()
                view.showSuccess()
            }
            is ErrorWithCodeResult -> {
                // Any exception from validateAuth is caught, its stack trace is printed, and "Log
                // out" is shown instead.
                if (result.code == 403) {
                    view.hideProgress()
                    try {
                        validateAuth(auth)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showMessage("Log out")
                    }
                } else {
                    view.hideProgress()
                    view.showDocumentUploaded("vehicle", result.errorMessage!!)
                }
            }
            is ErrorResult -> {
                view.hideProgress()
                view.showError(result.errorMessage!!)
            }
        }
    }
}
