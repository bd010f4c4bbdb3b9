/*
 * Declares the endpoints for ordering, inquiry, payment, status checks, category lists and
 * history. Each one takes a caller-supplied Authorization header and returns an RxJava Single.
 * Orders are sent as URL-encoded forms, while inquiry and payment send JSON bodies; checkStatus
 * looks up one transaction by ID, and historyPpob returns a list.
 */
package com.norlanex.data.remote;

import com.norlanex.model.PaymentIdRequest;
import com.norlanex.model.PpobCategory;
import com.norlanex.model.PpobHistory;
import com.norlanex.model.PpobInquiry;
import com.norlanex.model.PpobInquiryRequest;
import com.norlanex.model.PpobOrder;
import com.norlanex.model.PpobPayment;
import com.norlanex.model.PpobPaymentRequest;
import com.norlanex.model.PpobStatus;
import com.norlanex.model.base.BaseMdlAuthV2;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KudoServicesApi {
    @FormUrlEncoded
    @POST("api/v1/order")
    Single<BaseMdlAuthV2<PpobOrder>> orderPpob(
            @Header("Authorization") String authorization,
            @Field("product_code") String product_code,
            @Field("customer_id") String customer_id
    );

    @Headers("Content-Type: application/json")
    @POST("api/v1/inquiry")
    Single<BaseMdlAuthV2<PpobInquiry>> inquiry(
            @Header("Authorization") String Authorization,
            @Body PpobInquiryRequest requestBody
    );

    /**
     * paymentId and paymentPpob post to the same api/v1/payment path and differ only in the body
     * type. The serialized fields of PaymentIdRequest or PpobPaymentRequest decide what the server
     * receives.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/payment")
    Single<BaseMdlAuthV2<PpobPayment>> paymentId(
            @Header("Authorization") String Authorization,
            @Body PaymentIdRequest requestBody
    );

    @Headers("Content-Type: application/json")
    @POST("api/v1/payment")
    Single<BaseMdlAuthV2<PpobPayment>> paymentPpob(
            @Header("Authorization") String Authorization,
            @Body PpobPaymentRequest requestBody
    );

    @GET("api/v1/category?")
    @Headers("Content-Type: application/json")
    Single<BaseMdlAuthV2<List<PpobCategory>>> getPpobCategory(
            @Header("Authorization") String authorization
    );

    @GET("api/v1/check-status")
    @Headers("Content-Type: application/json")
    Single<BaseMdlAuthV2<PpobStatus>> checkStatus(
            @Header("Authorization") String authorization,
            @Query("transaction_id") String trxId
    );

    /**
     * Shares api/v1/order with orderPpob but adds price_currency and sell_price. Retrofit turns
     * each int into its decimal text, so a price of 15000 is sent as the field value 15000.
     */
    @FormUrlEncoded
    @POST("api/v1/order")
    Single<BaseMdlAuthV2<PpobOrder>> orderPpobPostpaid(
            @Header("Authorization") String authorization,
            @Field("product_code") String product_code,
            @Field("price_currency") int price,
            @Field("sell_price") int sell_price,
            @Field("customer_id") String customer_id
    );

    /**
     * Sends the order UUID together with a phone field, whose value comes from the argument named
     * customer_id.
     */
    @FormUrlEncoded
    @POST("api/v1/ovo")
    Single<BaseMdlAuthV2<PpobOrder>> callOvo(
            @Header("Authorization") String authorization,
            @Field("order_uuid") String orderUuid,
            @Field("phone") String customer_id
    );

    @GET("api/v1/list-payment")
    @Headers("Content-Type: application/json")
    Single<BaseMdlAuthV2<List<PpobHistory>>> historyPpob(
            @Header("Authorization") String authorization
    );
}
