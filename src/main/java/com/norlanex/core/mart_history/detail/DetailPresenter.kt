package com.norlanex.core.mart_history.detail

import com.norlanex.base.BasePresenter
import com.norlanex.data.repository.auth.AuthDataSource
import com.norlanex.prefs.AppPrefs
import com.norlanex.repository.mart.MartRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads one mart order with its items. Errors go to DetailErrorConsumer, which calls refreshAuth
 * on "revoke"; refreshAuth logs out on the server, then logout clears the session.
 */
class DetailPresenter(view: DetailView, private val repo: MartRepository, private val authRepo: AuthDataSource) :
    BasePresenter<DetailView>(view) {

    fun loadDetail(auth: String, header: String, uuid: String) {
        view.showProgress()
        repo.getItems(auth, header, uuid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({
                view.hideProgress()
                if (it.status == true) view.showDetail(it) else it.message?.let { message -> view.showError(message) }
            }, DetailErrorConsumer<Any>(this))
    }

    fun refreshAuth() {
        val token = AppPrefs.getAuth()?.accessToken ?: ""
        authRepo.logOut("Bearer $token").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ logout() }, DetailFallbackErrorConsumer<Any>(this))
    }

    fun logout() {
        AppPrefs.clearAll()
        view.navigateToLogin()
    }
}
