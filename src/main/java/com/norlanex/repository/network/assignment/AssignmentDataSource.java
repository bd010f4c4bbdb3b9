/*
 * Declares the asset-assignment calls as RxJava Singles: fetching the evaluation schedule, listing
 * assets, and uploading an image for one evaluation. Each call takes a token string, and
 * AssignmentRemoteSource implements them.
 */
package com.norlanex.repository.network.assignment;

import com.norlanex.model.assets.AssetEvalSchedule;
import com.norlanex.model.assets.AssetsMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.evaluation.UploadPhotoMdl;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

public interface AssignmentDataSource {

    public Single<BaseMdlAuthV2<UploadPhotoMdl>> uploadAssetImage(String bearer, String asset_evaluation_uuid, RequestBody image);

    public Single<BaseMdlAuthV2<AssetEvalSchedule>> getAssetEvaluation(String bearer);
    public Single<BaseMdlAuthV2<List<AssetsMdl>>> getAssetsList(String auth);

}
