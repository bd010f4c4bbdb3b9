/*
 * Implements the campaign source by handing both arguments straight to the injected
 * OldV1ServicesApi and returning its Single unchanged. The only added behaviour is the argument
 * null checks, which throw at call time before any Single exists.
 */
package com.norlanex.campaign;

import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

public final class CampaignDataSourceImpl implements CampaignDataSource {

    private final OldV1ServicesApi oldV1Api;

    public CampaignDataSourceImpl(OldV1ServicesApi oldV1Services) {
        Intrinsics.checkNotNullParameter(oldV1Services, "oldV1Services");
        this.oldV1Api = oldV1Services;
    }

    @Override
    public Single<BaseMdlEmptyAuth> nextCampaign(String auth, RequestBody campaignId) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        // The body is checked under the name campaignId, so a null body fails with an exception
        // that names campaignId rather than body.
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        return this.oldV1Api.nextCampaign(auth, campaignId);
    }
}
