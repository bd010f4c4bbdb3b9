package com.norlanex.campaign;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import h.c.z;

import l.p1;

/**
 * Source for moving to the next campaign through the old v1 service.
 */
public interface CampaignDataSource {

    z<BaseMdlEmptyAuth> nextCampaign(String auth, p1 body);

}
