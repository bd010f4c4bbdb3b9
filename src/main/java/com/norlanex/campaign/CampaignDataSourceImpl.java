package com.norlanex.campaign;

import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import j.f0.d.m_2;

import okhttp3.RequestBody;

/**
 * Forwards campaign calls unchanged to the old v1 service; it holds no state of its own.
 */
public final class CampaignDataSourceImpl implements CampaignDataSource {

    private final OldV1ServicesApi oldV1Api;

    public CampaignDataSourceImpl(OldV1ServicesApi oldV1Services) {
        m_2.e(oldV1Services, "oldV1Services");
        this.oldV1Api = oldV1Services;
    }

    @Override
    public Single<BaseMdlEmptyAuth> nextCampaign(String auth, RequestBody campaignId) {
        m_2.e(auth, "auth");
        m_2.e(campaignId, "campaignId");
        return this.oldV1Api.nextCampaign(auth, campaignId);
    }
}
