/*
 * Implements WebchatDataSource by null-checking each argument and returning the WebchatServicesApi
 * Single unchanged. The API is held in one field set by the constructor.
 */
package com.norlanex.di.repository.webchat;

import com.norlanex.data.remote.WebchatServicesApi;
import com.norlanex.model.NotificationDetailMdl;
import com.norlanex.model.ValueMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class WebchatDataSourceImpl implements WebchatDataSource {

    private final WebchatServicesApi webchatApi;

    public WebchatDataSourceImpl(WebchatServicesApi webchatServices) {
        Intrinsics.checkNotNullParameter(webchatServices, "webchatServices");
        this.webchatApi = webchatServices;
    }

    @Override
    public Single<BaseMdlAuthV2<NotificationDetailMdl>> getBroadcastDetail(String auth, String notifId) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(notifId, "notifId");
        return this.webchatApi.getBroadcastDetail(auth, notifId);
    }

    @Override
    public Single<BaseMdlEmptyAuth> postVote(String auth, String idAds, ValueMdl value_mdl) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(idAds, "idAds");
        Intrinsics.checkNotNullParameter(value_mdl, "value_mdl");
        // postVote maps to the API's postVoteNotif, with idAds in the id position. A null
        // value_mdl is rejected before the API is called.
        return this.webchatApi.postVoteNotif(auth, idAds, value_mdl);
    }
}
