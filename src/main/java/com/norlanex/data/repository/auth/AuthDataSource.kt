package com.norlanex.data.repository.auth

import com.norlanex.model.auth.AuthMdl
import com.norlanex.model.auth.SocialLoginRequest
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.model.base.BaseMdlEmptyAuth
import com.norlanex.utils.Result

import io.reactivex.Single

import okhttp3.RequestBody

interface AuthDataSource {

    /**
     * These are suspend functions. From Java the trailing continuation receives the Result, and
     * the returned Object is either that Result or the coroutine suspension marker.
     */
    suspend fun login(email: RequestBody, password: RequestBody, device_uuid: String,
                      device_token: String): Result<BaseMdlAuthV2<AuthMdl>>

    suspend fun socialLogin(socialLoginRequest: SocialLoginRequest, login_type: String, token: String): Result<BaseMdlAuthV2<AuthMdl>>

    /**
     * These return the service's stream directly and are not wrapped in Result.
     */
    fun logOut(auth: String): Single<BaseMdlEmptyAuth>

    fun postLog(bearer: String, device: RequestBody,
                data: RequestBody): Single<BaseMdlEmptyAuth>

    fun changePassword(bearer: String, old_password: RequestBody,
                       new_password1: RequestBody,
                       new_password2: RequestBody): Single<BaseMdlEmptyAuth>

    fun requestPasswordReset(email: RequestBody): Single<BaseMdlAuthV2<AuthMdl>>

}
