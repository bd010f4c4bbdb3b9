/*
 * Declares the authentication endpoints: email login, social login, logout, token refresh, and the
 * password request and reset. The two login calls send Timezone and Country headers instead of
 * Authorization and return an AuthMdl inside the response wrapper. refreshToken returns a plain
 * Retrofit Call rather than a Single or a suspend function, so a caller can run it synchronously
 * with execute() on its own thread.
 */
package com.norlanex.data.remote;

import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.auth.SocialLoginRequest;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AuthServiceApi {

    // -------------------
    @Multipart
    @POST("login")
    Object postLoginV2(
            @Header("Accept") String Accept,
            @Header("Timezone") String Timezone,
            @Header("Country") String Country,
            @Part("email") RequestBody Email, @Part("password") RequestBody password,
            Continuation<? super Response<BaseMdlAuthV2<AuthMdl>>> continuation
    );

    /**
     * Unlike postLoginV2, which sends multipart parts, this call sends one body that the converter
     * serializes, so the fields of SocialLoginRequest define the payload.
     */
    @POST("social-login")
    Object postSocialLogin(
            @Header("Accept") String Accept,
            @Header("Timezone") String Timezone,
            @Header("Country") String Country,
            @Body SocialLoginRequest requestMdl,
            Continuation<? super Response<BaseMdlAuthV2<AuthMdl>>> continuation
    );

    @POST("logout")
    Single<BaseMdlEmptyAuth> postLogOut(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization
    );

    @Multipart
    @POST("refresh-token")
    Call<BaseMdlAuthV2<AuthMdl>> refreshToken(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Part("refresh_token") RequestBody refreshToken
    );

    /**
     * The request step needs only the email and no Authorization header. postChangePassword below
     * sends the token, the new password, its confirmation and the email as one multipart form.
     */
    @Multipart
    @POST("password/request")
    Single<BaseMdlAuthV2<AuthMdl>> postResetPassword(
            @Header("Accept") String Accept,
            @Part("email") RequestBody Email
    );

    @Multipart
    @POST("password/reset")
    Single<BaseMdlAuthV2<AuthMdl>> postChangePassword(
            @Header("Accept") String Accept,
            @Part("token") RequestBody token, @Part("password") RequestBody password,
            @Part("password_confirmation") RequestBody passwordConfirmation, @Part("email") RequestBody email
    );
}
