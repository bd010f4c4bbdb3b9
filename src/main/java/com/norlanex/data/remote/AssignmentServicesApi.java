/*
 * Declares the Retrofit endpoints for evaluations, asset evaluations, campaign assignment history,
 * payment history and asset transactions. Every call takes a caller-supplied Accept header and
 * Authorization header, so token handling happens outside this interface. Methods returning Single
 * give RxJava streams that send the request when subscribed. The two that end in a Continuation
 * and return Object are Kotlin suspend functions that hand back the full Retrofit Response, so the
 * caller can read status codes.
 */
package com.norlanex.data.remote;

import com.norlanex.model.assets.AssetEvalSchedule;
import com.norlanex.model.assets.AssetsMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.model.evaluation.EvalScheduleMdl;
import com.norlanex.model.evaluation.UploadPhotoMdl;
import com.norlanex.model.payment.CampaignHistoryMdl;
import com.norlanex.model.payment.PaymentHistoryMdl;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface AssignmentServicesApi {

    // ------------------- >>> EVAL PHOTOS
    @Multipart
    @POST("evaluation/{evaluation_uuid}")
    Single<BaseMdlEmptyAuth> postEval(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Path("evaluation_uuid") String uuid,
            @Part("odometer") RequestBody odometer
    );

    /**
     * The part name adds a filename to the part header. Retrofit writes name="<value>", so the
     * quote inside the value closes the name early and appends filename="eval_image.jpg", and the
     * image is sent as a file rather than a plain field.
     */
    @Multipart
    @POST("evaluation/{evaluation_uuid}/photo/{photo_uuid}")
    Single<BaseMdlAuthV2<UploadPhotoMdl>> postEvalImage(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Path("evaluation_uuid") String evaluationUuid,
            @Path("photo_uuid") String photoUuid,
            @Part("image\"; filename=\"eval_image.jpg\" ") RequestBody image
    );

    // -------------------
    @GET("evaluation")
    Single<BaseMdlAuthV2<EvalScheduleMdl>> getEvaluation(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization
    );

    // -------------------
    @GET("asset/evaluation")
    Single<BaseMdlAuthV2<AssetEvalSchedule>> getAssetEvaluation(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization
    );

    /**
     * This upload needs one UUID in the path, where postEvalImage needs both the evaluation UUID
     * and the photo UUID. It uses the same filename pattern in the part name and returns the same
     * UploadPhotoMdl wrapper.
     */
    @Multipart
    @POST("asset/evaluation/{asset_evaluation_uuid}")
    Single<BaseMdlAuthV2<UploadPhotoMdl>> postAssetImage(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Path("asset_evaluation_uuid") String uuid,
            @Part("image\"; filename=\"asset_image.jpg\" ") RequestBody image
    );

    // -------------------
    @GET("assignment")
    Object getCampaignHistory(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            Continuation<? super Response<BaseMdlAuthV2<List<CampaignHistoryMdl>>>> continuation
    );

    // ------------------- >>> PAYMENT
    @GET("assignment/{uuid}/payment")
    Object getPaymentHistoryV2(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Path("uuid") String uuid,
            Continuation<? super Response<BaseMdlAuthV2<PaymentHistoryMdl>>> continuation

    );

    // ------------------- >>> assets
    @GET("asset/transaction")
    Single<BaseMdlAuthV2<List<AssetsMdl>>> getAssetsList(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization);

}
