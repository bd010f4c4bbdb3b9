/*
 * Declares Retrofit endpoints under api/v1 for ads, broadcast notifications and voice calls. Each
 * returns an RxJava Single that sends its request on subscription. The caller passes the
 * Authorization value on every call, and for the call-related endpoints the Accept value as well.
 */
package com.norlanex.data.remote;

import com.norlanex.model.CallDetailMdl;
import com.norlanex.model.CallMdl;
import com.norlanex.model.CallVoiceOverMdl;
import com.norlanex.model.NotificationDetailMdl;
import com.norlanex.model.ValueMdl;
import com.norlanex.model.ads.AdsMdl;
import com.norlanex.model.base.BaseMdlAuth;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WebchatServicesApi {
    @GET("api/v1/ads")
    Single<BaseMdlAuthV2<List<AdsMdl>>> getAds(
            @Header("Authorization") String authorization
    );

    @Headers("Content-Type: application/json")
    @GET("api/v1/broadcast-notification/{notifId}")
    Single<BaseMdlAuthV2<NotificationDetailMdl>> getBroadcastDetail(
            @Header("Authorization") String authorization,
            @Path("notifId") String notifId
    );

    /**
     * Votes go by POST, with a ValueMdl body, to the same path shape that getBroadcastDetail reads
     * with GET.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/broadcast-notification/{id}")
    Single<BaseMdlEmptyAuth> postVoteNotif(
            @Header("Authorization") String authorization,
            @Path("id") String notifId,
            @Body ValueMdl data
    );

    /**
     * Unlike the other endpoints here, the reply is parsed straight into CallMdl with no base
     * wrapper around it.
     */
    @GET("api/v1/twilio-token")
    Single<CallMdl> getAccessToken(
            @Header("Accept") String accept,
            @Header("Authorization") String authorization
    );

    @GET("api/v1/voice-url")
    Single<BaseMdlAuth<CallVoiceOverMdl>> getCallVoiceOver(
            @Header("Accept") String accept,
            @Header("Authorization") String authorization
    );

    @POST("api/v1/voice/call")
    Single<BaseMdlEmptyAuth> postCallDetail(
            @Header("Accept") String accept,
            @Header("Authorization") String authorization,
            @Body CallDetailMdl call
    );
}
