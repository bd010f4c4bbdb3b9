/*
 * Sends evaluation calls to the assignment service API. Every method checks its arguments for
 * null, then adds a JSON content type and a bearer prefix to the token before delegating. The
 * Single returned by the service is passed back as it is.
 */
package com.norlanex.evaluation;

import com.norlanex.data.remote.AssignmentServicesApi;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.model.evaluation.EvalScheduleMdl;
import com.norlanex.model.evaluation.UploadPhotoMdl;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

public final class EvaluationApiImpl implements EvaluationApi {
    private final AssignmentServicesApi assignmentServicesApi;

    @Override
    public Single<BaseMdlEmptyAuth> postEvaluation(String bearer, String evaluation_uuid, RequestBody odometer) {
        Intrinsics.checkNotNullParameter(bearer, "bearer");
        Intrinsics.checkNotNullParameter(evaluation_uuid, "evaluation_uuid");
        Intrinsics.checkNotNullParameter(odometer, "odometer");
        // The token becomes "Bearer " plus the raw value, for example "xyz" turns into "Bearer
        // xyz"; the content type is fixed to JSON.
        return this.assignmentServicesApi.postEval("application/json", "Bearer " + bearer, evaluation_uuid, odometer);
    }

    @Override
    public Single<BaseMdlAuthV2<UploadPhotoMdl>> postEvaluationImage(String bearer, String evaluation_uuid, String photo_uuid, RequestBody image) {
        Intrinsics.checkNotNullParameter(bearer, "bearer");
        Intrinsics.checkNotNullParameter(evaluation_uuid, "evaluation_uuid");
        Intrinsics.checkNotNullParameter(photo_uuid, "photo_uuid");
        Intrinsics.checkNotNullParameter(image, "image");
        // Also declares JSON, even though the body carries an image.
        return this.assignmentServicesApi.postEvalImage("application/json", "Bearer " + bearer, evaluation_uuid, photo_uuid, image);
    }

    @Override
    public Single<BaseMdlAuthV2<EvalScheduleMdl>> getEvaluation(String bearer) {
        Intrinsics.checkNotNullParameter(bearer, "bearer");
        // Reads the schedule with the same fixed header pair.
        return this.assignmentServicesApi.getEvaluation("application/json", "Bearer " + bearer);
    }

    /**
     * Construction throws if the service is null.
     */
    public EvaluationApiImpl(AssignmentServicesApi assignmentServices) {
        Intrinsics.checkNotNullParameter(assignmentServices, "assignmentServices");
        this.assignmentServicesApi = assignmentServices;
    }
}
