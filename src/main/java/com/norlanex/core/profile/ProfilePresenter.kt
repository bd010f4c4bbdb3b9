/*
 * Drives the profile edit screen's four update actions and the logout that follows an
 * authorization failure. Each update reads the stored access token, shows progress and suspends on
 * a callback-based repository call. A success starts an Rx reload of the profile, whose errors go
 * to ProfileErrorHandler. A failure hides progress and shows a message, or sends a logout request
 * when the code is 403. Errors from that logout request go to AuthErrorHandler, which clears
 * stored data through the companion extensions. Those extensions are the only way the handlers can
 * reach the private logout steps.
 */
package com.norlanex.core.profile

import com.norlanex.base.BasePresenter
import com.norlanex.prefs.AppPrefs
import com.norlanex.data.repository.auth.AuthDataSource
import com.norlanex.data.repository.profile.ProfileRepository
import com.norlanex.model.BankValidatorMdl
import com.norlanex.model.ProfileValidatorMdl
import com.norlanex.model.VehicleValidatorMdl
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.model.master_data.MasterDataMdl
import com.norlanex.model.profile.DriverProfileMdl
import com.norlanex.model.profile.VehicleProfileMdl
import com.norlanex.utils.ErrorResult
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.RequestBody as p1

class ProfilePresenter(
    mView: ProfileV2View,
    private val authRepo: AuthDataSource,
    private val profileRepo: ProfileRepository
) : BasePresenter<ProfileV2View>(mView) {

    /**
     * The request runs on the IO scheduler and delivers results on the main thread, so the
     * observer and error handler can update the view directly.
     */
    private fun observeProfileUpdate(token: String) {
        profileRepo.getProfile(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ProfileV2LoadObserver(this), ProfileErrorHandler(this))
    }

    private fun sendLogoutRequest() {
        // With no stored auth the token is empty, and the request is still sent with only the
        // Bearer prefix.
        val token = AppPrefs.getAuth()?.accessToken ?: ""
        authRepo.logOut("Bearer $token")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ProfileV2LogoutObserver(this), AuthErrorHandler(this))
    }

    private fun clearSessionAndLogout() {
        // Stored data is cleared before the view reacts, so whatever the view does in onLoggedOut
        // already sees an empty store.
        AppPrefs.clearAll()
        view.onLoggedOut()
    }

    suspend fun updateBankDetails(requestModel: BankValidatorMdl) {
        val token = AppPrefs.getAuth()?.accessToken ?: ""
        view.showProgress()

        // The lambda gets the current continuation as it; if the repository call returns
        // COROUTINE_SUSPENDED the coroutine waits until that continuation is resumed, otherwise
        // the returned value is used at once as the result.
        val result = suspendCoroutineUninterceptedOrReturn<Result<BaseMdlAuthV2<MasterDataMdl>>> { profileRepo.validateBankData(token, requestModel, it) }

        when (result) {
            is SuccessResult -> {
                // Progress is not hidden here; it stays visible while the profile reload runs, and
                // ProfileErrorHandler hides it if the reload fails.
                observeProfileUpdate(token)
            }

            is ErrorResult -> {
                view.hideProgress()
                view.showError(result.errorMessage ?: "")
            }

            is ErrorWithCodeResult -> {
                view.hideProgress()
                // Only a 403 sends a logout request. Any other code shows the error text through
                // showMessage rather than showError.
                if (result.code == 403)
                    sendLogoutRequest()
                else
                    view.showMessage(result.errorMessage ?: "")
            }
        }
    }

    /**
     * The six p1 request bodies are passed in this order to the repository's updateVehicleDetails,
     * not to this class's method of that name; the result flow matches updateBankDetails.
     */
    suspend fun uploadDocuments(
        profilePicture: p1,
        driverLicensePhotoUrl: p1,
        vehicleOwnerIdentity: p1,
        vehicleInsuranceUrl: p1,
        motorVehicleTaxUrl: p1,
        processingCertificateUrl: p1
    ) {
        val token = AppPrefs.getAuth()?.accessToken ?: ""
        view.showProgress()

        val result = suspendCoroutineUninterceptedOrReturn<Result<BaseMdlAuthV2<*>>> { profileRepo.updateVehicleDetails(
            token, profilePicture, driverLicensePhotoUrl,
            vehicleOwnerIdentity, vehicleInsuranceUrl,
            motorVehicleTaxUrl, processingCertificateUrl, it
        ) }

        when (result) {
            is SuccessResult -> {
                observeProfileUpdate(token)
            }

            is ErrorResult -> {
                view.hideProgress()
                view.showError(result.errorMessage ?: "")
            }

            is ErrorWithCodeResult -> {
                view.hideProgress()
                if (result.code == 403)
                    sendLogoutRequest()
                else
                    view.showMessage(result.errorMessage ?: "")
            }
        }
    }

    /**
     * Follows the same token, progress, suspend and result flow as updateBankDetails, using the
     * driver profile validation call.
     */
    suspend fun updateProfileDetails(requestModel: ProfileValidatorMdl) {
        val token = AppPrefs.getAuth()?.accessToken ?: ""
        view.showProgress()

        val result = suspendCoroutineUninterceptedOrReturn<Result<BaseMdlAuthV2<DriverProfileMdl>>> { profileRepo.validateDriverProfile(token, requestModel, it) }

        when (result) {
            is SuccessResult -> {
                observeProfileUpdate(token)
            }

            is ErrorResult -> {
                view.hideProgress()
                view.showError(result.errorMessage ?: "")
            }

            is ErrorWithCodeResult -> {
                view.hideProgress()
                if (result.code == 403)
                    sendLogoutRequest()
                else
                    view.showMessage(result.errorMessage ?: "")
            }
        }
    }

    /**
     * Follows the same flow as updateBankDetails, using the vehicle validation call.
     */
    suspend fun updateVehicleDetails(requestModel: VehicleValidatorMdl) {
        val token = AppPrefs.getAuth()?.accessToken ?: ""
        view.showProgress()

        val result = suspendCoroutineUninterceptedOrReturn<Result<BaseMdlAuthV2<VehicleProfileMdl>>> { profileRepo.validateVehicle(token, requestModel, it) }

        when (result) {
            is SuccessResult -> {
                observeProfileUpdate(token)
            }

            is ErrorResult -> {
                view.hideProgress()
                view.showError(result.errorMessage ?: "")
            }

            is ErrorWithCodeResult -> {
                view.hideProgress()
                if (result.code == 403)
                    sendLogoutRequest()
                else
                    view.showMessage(result.errorMessage ?: "")
            }
        }
    }

    companion object {
        /**
         * Companion extensions let the error handlers and the Java observers reach the private
         * logout steps.
         */
        fun ProfilePresenter.retryLogoutRequest() {
            // Used by ProfileErrorHandler when the reported error is exactly "revoke"; it sends a
            // fresh logout request, whose failure then goes to AuthErrorHandler.
            sendLogoutRequest()
        }

        /**
         * Used by AuthErrorHandler on every logout failure, so local data is cleared even when the
         * server call did not succeed.
         */
        fun ProfilePresenter.logoutOnError() {
            clearSessionAndLogout()
        }
    }
}
