package com.norlanex.data.repository.auth;

import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.auth.SocialLoginRequest;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.utils.Result;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

public interface AuthDataSource {

    /**
     * These work as Kotlin suspend functions. The trailing continuation receives the Result, and
     * the returned Object is either that Result or the coroutine suspension marker.
     */
    public Object login(RequestBody email, RequestBody password, String device_uuid,
                    String device_token, Continuation<? super Result<BaseMdlAuthV2<AuthMdl>>> continuation);

    public Object socialLogin(SocialLoginRequest socialLoginRequest, String login_type, String token,
                                       Continuation<? super Result<BaseMdlAuthV2<AuthMdl>>> continuation);

    /**
     * These return the service's stream directly and are not wrapped in Result.
     */
    public Single<BaseMdlEmptyAuth> logOut(String auth);

    public Single<BaseMdlEmptyAuth> postLog(String bearer, RequestBody device,
                                            RequestBody data);

    public Single<BaseMdlEmptyAuth> changePassword(String bearer, RequestBody old_password,
                                              RequestBody new_password1,
                                              RequestBody new_password2);

}
