/*
 * Declares one RxJava call that sends an auth value and a request body and emits a
 * BaseMdlEmptyAuth response.
 */
package com.norlanex.campaign;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import okhttp3.RequestBody;

public interface CampaignDataSource {

    Single<BaseMdlEmptyAuth> nextCampaign(String auth, RequestBody body);

}
