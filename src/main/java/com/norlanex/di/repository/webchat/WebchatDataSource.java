/*
 * Declares two RxJava calls, each sent with an auth value: fetching a notification detail by id
 * and posting a ValueMdl vote against an id.
 */
package com.norlanex.di.repository.webchat;

import com.norlanex.model.NotificationDetailMdl;
import com.norlanex.model.ValueMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

public interface WebchatDataSource {

    Single<BaseMdlAuthV2<NotificationDetailMdl>> getBroadcastDetail(String auth, String notifId);

    Single<BaseMdlEmptyAuth> postVote(String auth, String idAds, ValueMdl value_mdl);

}
