/*
 * Sends a password change as three text/plain multipart parts with a bearer header. The request
 * runs on the io scheduler and its result is observed on the main thread. Success hides progress
 * and tells the view; failures go to ErrorHandler, built with this view model.
 */
package com.norlanex.core.change_password

import com.norlanex.data.repository.auth.AuthDataSource
import com.norlanex.prefs.AppPrefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts the current and new password to the change-password endpoint through the repository;
 * failures go through ErrorHandler to view.
 */
class ChangePasswordViewModel(args: ChangePasswordArgs, private val authRepo: AuthDataSource) {
    val view: ChangePasswordView = args.view

    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        view.showProgress()
        // A well-formed type string, so the parse yields a real media type.
        val text = "text/plain".toMediaTypeOrNull()
        // With no saved auth the header is "Bearer " with an empty token.
        authRepo.changePassword(
            "Bearer " + (AppPrefs.getAuth()?.accessToken ?: ""),
            oldPassword.toRequestBody(text),
            newPassword.toRequestBody(text),
            confirmPassword.toRequestBody(text)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Progress is hidden before onPasswordChanged because that call finishes the
                // activity.
                view.hideProgress()
                view.onPasswordChanged()
            }, ErrorHandler<Any>(this))
    }
}
