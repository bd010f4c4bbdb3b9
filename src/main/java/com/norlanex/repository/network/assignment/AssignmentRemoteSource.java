/*
 * Implements AssignmentDataSource by forwarding each call to the one AssignmentServicesApi. It
 * passes "application/json" and turns the raw token into a "Bearer " header value. Every method
 * null-checks its arguments first and returns the service's Single as is.
 */
package com.norlanex.repository.network.assignment;

import com.norlanex.data.remote.AssignmentServicesApi;
import com.norlanex.model.assets.AssetEvalSchedule;
import com.norlanex.model.assets.AssetsMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.evaluation.UploadPhotoMdl;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import okhttp3.RequestBody;

public final class AssignmentRemoteSource implements AssignmentDataSource {

    /**
     * This is the only dependency, and it is set once.
     */
    private final AssignmentServicesApi assignmentServices;

    public AssignmentRemoteSource(AssignmentServicesApi assignmentServices) {
        Intrinsics.checkNotNullParameter(assignmentServices, "assignmentServices");

        this.assignmentServices = assignmentServices;
    }

    @Override
    public Single<BaseMdlAuthV2<AssetEvalSchedule>> getAssetEvaluation(String bearer) {
        Intrinsics.checkNotNullParameter(bearer, "bearer");

        // The token "abc" is sent as "Bearer abc"; a token that already carries the prefix would
        // be sent with it twice.
        return this.assignmentServices.getAssetEvaluation("application/json", "Bearer " + bearer);
    }

    @Override
    public Single<BaseMdlAuthV2<List<AssetsMdl>>> getAssetsList(String auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");

        return this.assignmentServices.getAssetsList("application/json", "Bearer " + auth);
    }

    @Override
    public Single<BaseMdlAuthV2<UploadPhotoMdl>> uploadAssetImage(String bearer, String asset_evaluation_uuid, RequestBody image) {
        Intrinsics.checkNotNullParameter(bearer, "bearer");
        Intrinsics.checkNotNullParameter(asset_evaluation_uuid, "asset_evaluation_uuid");
        Intrinsics.checkNotNullParameter(image, "image");

        // The same "application/json" string is passed first here as well, even though the body is
        // an image; the evaluation uuid goes alongside it.
        return this.assignmentServices.postAssetImage("application/json", "Bearer " + bearer, asset_evaluation_uuid, image);
    }
}
