package com.norlanex.data.remote;

import com.norlanex.model.EmergencyMdlRequest;
import com.norlanex.model.EmergencyMdlResponse;
import com.norlanex.model.EmergencyUpdateMdlRequest;
import com.norlanex.model.MethodDelete;
import com.norlanex.model.PaymentHistoryMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import h.c.z;

import java.util.List;

import l.p1;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Paths under one interface mix api/v1, api/v3 and api/v4-3. These calls take only Authorization
 * and no Accept header.
 */
public interface OldV1ServicesApi {
    @GET("api/v3/emergency-contact")
    z<BaseMdlAuthV2<List<EmergencyMdlResponse>>> getContactEmergency(
            @Header("Authorization") String Authorization
    );

    @GET("api/v1/payment")
    z<BaseMdlAuthV2<List<PaymentHistoryMdl>>> getPaymentHistory(
            @Header("Authorization") String Authorization
    );

    @Multipart
    @POST("api/v1/folup-next-campaign")
    z<BaseMdlEmptyAuth> nextCampaign(
            @Header("Authorization") String Authorization,
            @Part("campaign_id") p1 Id
    );

    /**
     * Current, new and confirmation passwords go as three separate parts.
     */
    @Multipart
    @POST("api/v4-3/driver/password")
    z<BaseMdlEmptyAuth> changePassword(
            @Header("Authorization") String Authorization,
            @Part("current_password") p1 password,
            @Part("new_password") p1 newPassword,
            @Part("new_password_confirmation") p1 confirmPassword
    );

    /**
     * Same method and path as deleteContactEmergency; the two differ only in body type. Id must be
     * non-null, or Retrofit throws while building the path.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v3/emergency-contact/{id}")
    z<BaseMdlEmptyAuth> updateContactEmergency(
            @Header("Authorization") String Authorization,
            @Path("id") String Id,
            @Body EmergencyUpdateMdlRequest requestMdl
    );

    @Headers("Content-Type: application/json")
    @POST("api/v3/emergency-contact")
    z<BaseMdlAuthV2<EmergencyMdlResponse>> postContactEmergency(
            @Header("Authorization") String Authorization,
            @Body EmergencyMdlRequest requestMdl
    );

    /**
     * The delete is sent as a POST. Only the MethodDelete body separates it from
     * updateContactEmergency.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v3/emergency-contact/{id}")
    z<BaseMdlEmptyAuth> deleteContactEmergency(
            @Header("Authorization") String Authorization,
            @Path("id") String Id,
            @Body MethodDelete requestMdl
    );
}
