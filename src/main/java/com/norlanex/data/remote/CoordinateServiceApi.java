/*
 * Declares two suspend endpoints that upload location coordinates, authenticated by a token header
 * rather than Authorization. The 2.0 path takes multipart parts that the caller builds, and the
 * 1.0 path takes a JSON CoordinateRequest body.
 */
package com.norlanex.data.remote;

import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.model.request.CoordinateRequest;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CoordinateServiceApi {

    @Multipart
    @Headers("Accept: application/json")
    @POST("2.0/coordinate")
    Object postGzippedCoordinate(
            @Header("token") String token,
            @Part MultipartBody.Part body,
            @Part MultipartBody.Part bodyTime,
            Continuation<? super Response<BaseMdlEmptyAuth>> continuation
    );

    @Headers("Content-Type: application/json")
    @POST("1.0/coordinate")
    Object postCoordinate(
            @Header("token") String token,
            @Body CoordinateRequest requestMdl,
            Continuation<? super Response<BaseMdlEmptyAuth>> continuation
    );
}
