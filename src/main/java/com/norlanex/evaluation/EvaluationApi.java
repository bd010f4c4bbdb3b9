/*
 * Contract for fetching an evaluation schedule and for uploading an odometer reading and photos
 * against an evaluation.
 */
package com.norlanex.evaluation;

import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.model.evaluation.EvalScheduleMdl;
import com.norlanex.model.evaluation.UploadPhotoMdl;

import io.reactivex.Single;

import okhttp3.RequestBody;

public interface EvaluationApi {
    /**
     * The odometer reading arrives as an already built request body.
     */
    Single<BaseMdlEmptyAuth> postEvaluation(String bearer, String evaluation_uuid, RequestBody odometer);

    /**
     * Each photo is named by its own uuid within the evaluation.
     */
    Single<BaseMdlAuthV2<UploadPhotoMdl>> postEvaluationImage(String bearer, String evaluation_uuid, String photo_uuid, RequestBody image);

    Single<BaseMdlAuthV2<EvalScheduleMdl>> getEvaluation(String bearer);
}
