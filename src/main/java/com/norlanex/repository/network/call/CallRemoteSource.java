/*
 * Implements CallDataSource over two service APIs. Call details, access tokens and voice-over data
 * go to the webchat service with a JSON content type, and device logs go to the common service.
 * Each method turns the raw token into a "Bearer " header value and returns the service's Single
 * unchanged.
 */
package com.norlanex.repository.network.call;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.WebchatServicesApi;
import com.norlanex.model.CallDetailMdl;
import com.norlanex.model.CallMdl;
import com.norlanex.model.CallVoiceOverMdl;
import com.norlanex.model.base.BaseMdlAuth;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

public final class CallRemoteSource implements CallDataSource {

    private final WebchatServicesApi webchatServices;
    private final CommonServicesApi commonServices;

    /**
     * Both services are checked before either field is set, so a null service throws and no source
     * is built.
     */
    public CallRemoteSource(WebchatServicesApi webchatServices, CommonServicesApi commonServices) {
        Intrinsics.checkNotNullParameter(webchatServices, "webchatServices");
        Intrinsics.checkNotNullParameter(commonServices, "commonServices");

        this.webchatServices = webchatServices;
        this.commonServices = commonServices;
    }

    @Override
    public Single<BaseMdlEmptyAuth> postCallDetail(String auth, CallDetailMdl callDetailMdl) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(callDetailMdl, "callDetailMdl");

        return this.webchatServices.postCallDetail("application/json", "Bearer " + auth, callDetailMdl);
    }

    @Override
    public Single<BaseMdlEmptyAuth> postLog(String bearer, RequestBody device,
                                       RequestBody data) {

        // data goes before device, the reverse of the parameter order, in the same way as
        // AuthRemoteSource.postLog. Unlike the other methods here, the token and bodies are not
        // null-checked.
        return this.commonServices.postLog("Bearer " + bearer, data, device);
    }

    @Override
    public Single<CallMdl> getAccessToken(String auth, String identity) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(identity, "identity");

        return this.webchatServices.getAccessToken("application/json", "Bearer " + auth);
    }

    @Override
    public Single<BaseMdlAuth<CallVoiceOverMdl>> getCallVoiceOver(String auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");

        // The voice-over data comes back wrapped in BaseMdlAuth rather than the BaseMdlAuthV2 used
        // by the assignment and auth sources.
        return this.webchatServices.getCallVoiceOver("application/json", "Bearer " + auth);
    }
}
