/*
 * Drives the profile-strength screen. Each suspend method shows the view's progress, wraps its
 * inputs in a request object or lambda, and runs that work on Dispatchers.IO, so callers may start
 * them from the main thread. Failures inside that work are caught and only logged through Timber.
 * validateAuth is the one Rx path: it calls logOut on the auth data source and routes the result
 * and errors to handlers that receive this presenter. showMessage wipes all AppPrefs before
 * showing a document error on the view.
 */
package com.norlanex.core.profile.profile

import com.norlanex.base.BasePresenter
import com.norlanex.core.profile.profile.profile_strength.ProfileStrengthView
import com.norlanex.prefs.AppPrefs
import com.norlanex.data.repository.auth.AuthDataSource
import com.norlanex.data.repository.profile.ProfileRepository
import com.norlanex.model.BankValidatorMdl
import com.norlanex.model.ProfileValidatorMdl
import com.norlanex.model.VehicleValidatorMdl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody as p1

class ProfileStrengthPresenter(
    view: ProfileStrengthView,
    private val authRepository: AuthDataSource,
    val profileRepository: ProfileRepository
) : BasePresenter<ProfileStrengthView>(view) {

    /**
     * subscribeOn puts the logOut work on the io scheduler wherever it sits in the chain, while
     * observeOn delivers both the result and the error handler on the Android main thread, where
     * they may touch the view.
     */
    fun validateAuth(auth: String) {
        authRepository
            .logOut(auth)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ProfileResultConsumer(this), ApiErrorHandler(this))
    }

    /**
     * Every stored AppPrefs value is cleared first, then the message is passed unchanged to the
     * view's document-error display.
     */
    fun showMessage(message: String) {
        AppPrefs.clearAll()
        view.showDocumentError(message)
    }

    suspend fun validateBank(mdl: BankValidatorMdl) {
        // Progress is shown on the caller's dispatcher before switching threads, so it appears
        // before any network work starts.
        view.showProgress()

        try {
            val coroutine = BankValidatorRequest(this, mdl)

            // withContext suspends until the request finishes on the IO pool, then resumes on the
            // caller's dispatcher; an exception thrown there propagates out to the catch below.
            withContext(Dispatchers.IO) {
                coroutine.invoke()
            }
        } catch (ex: Exception) {
            // Errors are only logged at debug level, with an empty string when the exception has
            // no message; the view is not told from here.
            timber.log.Timber.d(ex.message ?: "")
        }
    }

    suspend fun submitStep4(
        dataOne: p1,
        dataTwo: p1,
        dataThree: p1,
        dataFour: p1,
        dataFive: p1,
        dataSix: p1,
        dataSeven: p1
    ) {
        view.showProgress()

        try {
            // The seven bodies reach the request in the order they arrive, and
            // ShowConfirmationCoroutine supplies them in that same order, so both must stay
            // aligned.
            val coroutine = PapersValidatorRequest(
                this,
                dataOne,
                dataTwo,
                dataThree,
                dataFour,
                dataFive,
                dataSix,
                dataSeven
            )

            withContext(Dispatchers.IO) {
                coroutine.invoke()
            }
        } catch (ex: Exception) {
            timber.log.Timber.d(ex.message ?: "")
        }
    }

    /**
     * All eighteen values are passed positionally to postProfileStrength, so argument order here
     * must match its parameters.
     */
    suspend fun saveProfileDetails(
        dependency1: p1,
        dependency2: p1,
        dependency3: p1,
        dependency4: p1,
        dependency5: p1,
        dependency6: p1,
        dependency7: p1,
        dependency8: p1,
        dependency9: p1,
        dependency10: p1,
        dependency11: p1,
        dependency12: p1,
        dependency13: p1,
        dependency14: p1,
        dependency15: p1,
        dependency16: p1,
        dependency17: p1,
        dependency18: p1
    ) {
        view.showProgress()

        try {
            // The lambda only captures the bodies, so postProfileStrength runs when it is invoked
            // inside withContext, on the IO pool.
            val coroutine = suspend { postProfileStrength(
                dependency1,
                dependency2,
                dependency3,
                dependency4,
                dependency5,
                dependency6,
                dependency7,
                dependency8,
                dependency9,
                dependency10,
                dependency11,
                dependency12,
                dependency13,
                dependency14,
                dependency15,
                dependency16,
                dependency17,
                dependency18
            ) }

            withContext(Dispatchers.IO) {
                coroutine.invoke()
            }
        } catch (ex: Exception) {
            timber.log.Timber.d(ex.message ?: "")
        }
    }

    /**
     * Same flow as validateBank.
     */
    suspend fun validateProfile(mdl: ProfileValidatorMdl) {
        view.showProgress()

        try {
            // Wrapping in a lambda defers ProfileValidator(mdl) until invoke, so it runs on the IO
            // pool rather than on the caller's dispatcher.
            val coroutine = suspend { ProfileValidator(mdl) }

            withContext(Dispatchers.IO) {
                coroutine.invoke()
            }
        } catch (ex: Exception) {
            timber.log.Timber.d(ex.message ?: "")
        }
    }

    suspend fun validateVehicle(mdl: VehicleValidatorMdl) {
        view.showProgress()

        try {
            // As in validateProfile, the deferred call runs only once withContext has switched to
            // the IO pool.
            val coroutine = suspend { VehicleValidator(mdl) }

            withContext(Dispatchers.IO) {
                coroutine.invoke()
            }
        } catch (ex: Exception) {
            timber.log.Timber.d(ex.message ?: "")
        }
    }
}
