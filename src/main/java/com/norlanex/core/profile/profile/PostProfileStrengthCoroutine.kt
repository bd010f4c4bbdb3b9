/*
 * Sends the driver and vehicle fields, each already wrapped as a request body, to the repository
 * together with the stored access token. It then waits for the repository's callback and updates
 * the presenter's view on the main thread. A success hides both progress indicators. A 403 hands
 * the same token to validateAuth. Any other coded error reaches the view under the
 * "profile-strength" tag.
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

internal suspend fun ProfileStrengthPresenter.postProfileStrength(
    city: p1, mobileno: p1, gender: p1, dob: p1, pickupLocation: p1,
    vehicleType: p1, driverUuid: p1, drivingLicneceNumber: p1,
    drivingLicenseExpirationDate: p1, drivingLicenseClass: p1, vehicleRegistrationId: p1,
    vehicleYear: p1, vehicleMake: p1, vehicleModel: p1,
    vehicleColor: p1, disability: p1, lat: p1, longString: p1
) {

    // With no stored auth the token falls back to an empty string, and the request is still sent.
    val auth = AppPrefs.getAuth()?.accessToken ?: ""

    // The repository receives the raw continuation. If it returns the suspension marker, the
    // coroutine waits until the continuation is resumed; otherwise its return value becomes the
    // result directly.
    val result =
        suspendCoroutineUninterceptedOrReturn<Result<*>> { profileRepository.updateDriverProfile(
            auth,
            city, mobileno, gender, dob, pickupLocation, vehicleType, driverUuid, drivingLicneceNumber, drivingLicenseExpirationDate, drivingLicenseClass, vehicleRegistrationId, vehicleYear, vehicleMake, vehicleModel, vehicleColor, disability, lat, longString, it
        ) }
    // All view calls below run on the main dispatcher, whichever thread delivered the result.
    withContext(Dispatchers.Main) {
        when (result) {
            is SuccessResult -> {
                view.hideProgress()
                view.hideProgress4()
            }
            is ErrorWithCodeResult -> {
                // Only a 403 leads to the auth check. If validateAuth throws, the exception is
                // printed and "Log out" is shown instead of propagating.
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
                    view.showDocumentUploaded("profile-strength",result.errorMessage!!)
                }
            }
            is ErrorResult -> {
                view.hideProgress()
                view.showError(result.errorMessage!!)
            }
        }
    }
}
