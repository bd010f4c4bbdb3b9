/*
 * Declares the call-related remote operations as RxJava Singles: posting call details and device
 * logs, fetching voice-over data and fetching an access token. CallRemoteSource implements them
 * over the webchat and common service APIs.
 */
package com.norlanex.repository.network.call;

import com.norlanex.model.CallDetailMdl;
import com.norlanex.model.CallMdl;
import com.norlanex.model.CallVoiceOverMdl;
import com.norlanex.model.base.BaseMdlAuth;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import okhttp3.RequestBody;

public interface CallDataSource {

    public Single<BaseMdlEmptyAuth> postCallDetail(String auth, CallDetailMdl callDetailMdl);
    public Single<BaseMdlEmptyAuth> postLog(String bearer, RequestBody device,
                                       RequestBody data);

    public Single<BaseMdlAuth<CallVoiceOverMdl>> getCallVoiceOver(String auth);
    public Single<CallMdl> getAccessToken(String auth, String identity);

}
