/*
 * Declares Retrofit endpoints for order history, order details, box assignment, void requests and
 * order approval, resolved against the base URL of the Retrofit instance that creates the
 * interface. Each method returns an RxJava Single that sends its request only when subscribed.
 * Every method takes the Authorization and StickHeader values from its caller on each call.
 */
package com.norlanex.data.remote;

import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.HistorySummaryDetailMdl;
import com.norlanex.model.HistorySummaryMdl;
import com.norlanex.model.Mart;
import com.norlanex.model.MartAssignBoxMdl;
import com.norlanex.model.MartItemMdl;
import com.norlanex.model.MartResponseAssignBoxMdl;
import com.norlanex.model.OrderListMartMdl;
import com.norlanex.model.PayloadRequestBaseMdl;
import com.norlanex.model.RestockRequestMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SmartServicesApi {
    /**
     * Paged history: page and limit go out as query parameters and type filters the list. The
     * trailing slash in the path is part of the requested URL.
     */
    @Headers("Content-Type: application/json")
    @GET("order/driver-history/")
    Single<BaseMartMdl<List<MartItemMdl>>> getHistory(
        @Header("Authorization") String authorization,
        @Header("StickHeader") String stickHeader,
        @Query("page") int page,
        @Query("limit") int limit,
        @Query("type") String type
    );

    /**
     * The fixed include=items query sits inside the path template; Retrofit replaces only {uuid}
     * and keeps the query string as written.
     */
    @GET("order/detail/{uuid}?include=items")
    @Headers("Content-Type: application/json")
    Single<Mart.ModelBase<Mart.ModelData>> getItems(
        @Header("Authorization") String authorization,
        @Header("StickHeader") String stickHeader,
        @Path("uuid") String uuid
    );

    /**
     * The data type is Object, so the caller receives the payload untyped and has to inspect it
     * itself.
     */
    @GET("mart/box-driver")
    @Headers("Content-Type: application/json")
    Single<Mart.ModelBase<Object>> getMartBox(
            @Header("Authorization") String authorization,
            @Header("StickHeader") String stickHeader
    );

    /**
     * The void request body is wrapped in Mart.ModelPayload, and the reply reuses the order detail
     * model that getItems returns.
     */
    @Headers("Content-Type: application/json")
    @POST("order/request_void")
    Single<Mart.ModelBase<Mart.ModelData>> postVoid(
            @Header("Authorization") String authorization,
            @Header("StickHeader") String stickHeader,
            @Body Mart.ModelPayload<Mart.ModelVoid> data
    );

    @Headers("Content-Type: application/json")
    @POST("mart/user/assign")
    Single<BaseMartMdl<MartResponseAssignBoxMdl>> postAssignBox(
            @Header("Authorization") String authorization,
            @Header("StickHeader") String stickHeader,
            @Body PayloadRequestBaseMdl<MartAssignBoxMdl> data
    );

    @GET("order/driver-history-summary")
    @Headers("Content-Type: application/json")
    Single<BaseMartMdl<HistorySummaryMdl>> getHistorySummary(
            @Header("Authorization") String authorization,
            @Header("StickHeader") String stickHeader
    );

    @GET("order/driver-history-summary-detail")
    @Headers("Content-Type: application/json")
    Single<BaseMartMdl<HistorySummaryDetailMdl>> getHistorySummaryDetail(
            @Header("Authorization") String authorization,
            @Header("StickHeader") String stickHeader
    );

    /**
     * Same path and query as getItems, but parsed into BaseMartMdl of OrderListMartMdl and sent
     * without the JSON Content-Type header.
     */
    @GET("order/detail/{order_uuid}?include=items")
    Single<BaseMartMdl<OrderListMartMdl>> getOrderItemsTab(
            @Header("Authorization") String authorization,
            @Header("StickHeader") String stickHeader,
            @Path("order_uuid") String orderId
    );

    /**
     * The only endpoint here whose reply uses the BaseMdlAuthV2 wrapper. The restock payload
     * travels inside PayloadRequestBaseMdl.
     */
    @POST("checkout/order/{order_uuid}/approval?")
    Single<BaseMdlAuthV2<OrderListMartMdl>> approvalDriverTab(
            @Header("Authorization") String authorization,
            @Header("StickHeader") String stickHeader,
            @Path("order_uuid") String orderId,
            @Body PayloadRequestBaseMdl<RestockRequestMdl> data
    );
}
