/*
 * Declares endpoints under versioned api paths for emergency contacts, payment history, campaign
 * follow-up and password change. Each takes an Authorization header from the caller, none takes
 * Accept, and all return RxJava Singles. Emergency contacts are listed, created, updated and
 * removed through the emergency-contact resource.
 */
package com.norlanex.data.remote;

import com.norlanex.model.EmergencyMdlRequest;
import com.norlanex.model.EmergencyMdlResponse;
import com.norlanex.model.EmergencyUpdateMdlRequest;
import com.norlanex.model.MethodDelete;
import com.norlanex.model.PaymentHistoryMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface OldV1ServicesApi {
    @GET("api/v3/emergency-contact")
    Single<BaseMdlAuthV2<List<EmergencyMdlResponse>>> getContactEmergency(
            @Header("Authorization") String Authorization
    );

    @GET("api/v1/payment")
    Single<BaseMdlAuthV2<List<PaymentHistoryMdl>>> getPaymentHistory(
            @Header("Authorization") String Authorization
    );

    /**
     * The campaign ID is sent as a multipart text part named campaign_id, so the caller must wrap
     * it in a RequestBody first.
     */
    @Multipart
    @POST("api/v1/folup-next-campaign")
    Single<BaseMdlEmptyAuth> nextCampaign(
            @Header("Authorization") String Authorization,
            @Part("campaign_id") RequestBody Id
    );

    @Multipart
    @POST("api/v4-3/driver/password")
    Single<BaseMdlEmptyAuth> changePassword(
            @Header("Authorization") String Authorization,
            @Part("current_password") RequestBody password,
            @Part("new_password") RequestBody newPassword,
            @Part("new_password_confirmation") RequestBody confirmPassword
    );

    /**
     * Update and delete send the same POST to emergency-contact/{id}. They differ only in the
     * body: EmergencyUpdateMdlRequest here, and MethodDelete in deleteContactEmergency.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v3/emergency-contact/{id}")
    Single<BaseMdlEmptyAuth> updateContactEmergency(
            @Header("Authorization") String Authorization,
            @Path("id") String Id,
            @Body EmergencyUpdateMdlRequest requestMdl
    );

    @Headers("Content-Type: application/json")
    @POST("api/v3/emergency-contact")
    Single<BaseMdlAuthV2<EmergencyMdlResponse>> postContactEmergency(
            @Header("Authorization") String Authorization,
            @Body EmergencyMdlRequest requestMdl
    );

    /**
     * Returns only the empty wrapper, so a caller that needs the current list has to call
     * getContactEmergency again.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v3/emergency-contact/{id}")
    Single<BaseMdlEmptyAuth> deleteContactEmergency(
            @Header("Authorization") String Authorization,
            @Path("id") String Id,
            @Body MethodDelete requestMdl
    );
}
