package com.norlanex.repository.network.assignment;

import com.norlanex.model.assets.AssetEvalSchedule;
import com.norlanex.model.assets.AssetsMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.evaluation.UploadPhotoMdl;

import h.c.z;

import java.util.List;

import l.p1;

public interface AssignmentDataSource {

    /**
     * Tokens are passed bare. AssignmentRemoteSource adds the "Bearer " prefix and the fixed
     * "application/json" argument.
     */
    public z<BaseMdlAuthV2<UploadPhotoMdl>> uploadAssetImage(String bearer, String asset_evaluation_uuid, p1 image);

    public z<BaseMdlAuthV2<AssetEvalSchedule>> getAssetEvaluation(String bearer);
    public z<BaseMdlAuthV2<List<AssetsMdl>>> getAssetsList(String auth);

}
