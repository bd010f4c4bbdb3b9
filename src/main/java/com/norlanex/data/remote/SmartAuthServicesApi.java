/*
 * Declares two calls against a separate auth service. postAuthPass posts a login body with no
 * headers and returns a response model; logoutMart sends a DELETE to logout.
 */
package com.norlanex.data.remote;

import com.norlanex.model.LoginStickpassRequestMdl;
import com.norlanex.model.LoginStickpassResponseMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SmartAuthServicesApi {

    @POST("auth")
    Single<BaseMdlAuthV2<LoginStickpassResponseMdl>> postAuthPass(
            @Body LoginStickpassRequestMdl loginRequest
    );

    /**
     * Both headers come from the caller, and Retrofit drops either one whose value is null. The
     * JSON Content-Type is fixed by the annotation.
     */
    @DELETE("logout")
    @Headers("Content-Type: application/json")
    Single<BaseMdlEmptyAuth> logoutMart(
            @Header("Authorization") String Authorization,
            @Header("StickHeader") String StickHeader
    );
}
