package com.norlanex.data.repository.auth;

import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.auth.SocialLoginRequest;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.utils.Result;

import h.c.z;

import j.c0.e_2;

import l.p1;

public interface AuthDataSource {

    /**
     * These work as Kotlin suspend functions. The trailing continuation receives the Result, and
     * the returned Object is either that Result or the coroutine suspension marker.
     */
    public Object login(p1 email, p1 password, String device_uuid,
                    String device_token, e_2<? super Result<BaseMdlAuthV2<AuthMdl>>> continuation);

    public Object socialLogin(SocialLoginRequest socialLoginRequest, String login_type, String token,
                                       e_2<? super Result<BaseMdlAuthV2<AuthMdl>>> continuation);

    /**
     * These return the service's stream directly and are not wrapped in Result.
     */
    public z<BaseMdlEmptyAuth> logOut(String auth);

    public z<BaseMdlEmptyAuth> postLog(String bearer, p1 device,
                                            p1 data);

    public z<BaseMdlEmptyAuth> changePassword(String bearer, p1 old_password,
                                              p1 new_password1,
                                              p1 new_password2);

}
