/*
 * Declares shared endpoints for a connectivity probe, device registration, app diagnostics,
 * content widgets and remote logging. All of them return RxJava Singles, and every call except
 * checkNetwork takes an Authorization header.
 */
package com.norlanex.data.remote;

import com.norlanex.model.DiagnoseMdl;
import com.norlanex.model.WidgetParentMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.model.profile.DeviceInfoMdl;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface CommonServicesApi {
    /**
     * Takes no arguments, so the request carries only the headers that the shared Retrofit client
     * adds.
     */
    @GET("dev/null")
    Single<BaseMdlEmptyAuth> checkNetwork();

    // -------------------
    @POST("device")
    Single<BaseMdlEmptyAuth> postDeviceInfoProfile(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body DeviceInfoMdl requestMdl
    );

    @POST("diagnose-app")
    Single<BaseMdlAuthV2<DiagnoseMdl>> postDiagnoseApp(
            @Header("Authorization") String Authorization,
            @Body DiagnoseMdl diagnoseMdl
    );

    /**
     * Latitude, longitude and set_news are passed as strings and appended as query parameters.
     * Retrofit leaves out any of them whose value is null.
     */
    @GET("content?")
    Single<BaseMdlAuthV2<List<WidgetParentMdl>>> getContentWidget(
            @Header("Authorization") String Authorization,
            @Query("latitude") String lat,
            @Query("longitude") String lng,
            @Query("set_news") String state
    );

    @Multipart
    @POST("log")
    Single<BaseMdlEmptyAuth> postLog(
            @Header("Authorization") String Authorization,
            @Part("body") RequestBody body,
            @Part("tag") RequestBody tag
    );
}
