package com.norlanex.repository.network.call;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.WebchatServicesApi;
import com.norlanex.model.CallDetailMdl;
import com.norlanex.model.CallMdl;
import com.norlanex.model.CallVoiceOverMdl;
import com.norlanex.model.base.BaseMdlAuth;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import h.c.z;

import j.f0.d.m_2;

import l.p1;

/**
 * Call requests go to webchatServices. Only postLog uses commonServices.
 */
public final class CallRemoteSource implements CallDataSource {

    private final WebchatServicesApi webchatServices;
    private final CommonServicesApi commonServices;

    public CallRemoteSource(WebchatServicesApi webchatServices, CommonServicesApi commonServices) {
        m_2.e(webchatServices, "webchatServices");
        m_2.e(commonServices, "commonServices");

        this.webchatServices = webchatServices;
        this.commonServices = commonServices;
    }

    @Override
    public z<BaseMdlEmptyAuth> postCallDetail(String auth, CallDetailMdl callDetailMdl) {
        m_2.e(auth, "auth");
        m_2.e(callDetailMdl, "callDetailMdl");

        // The detail model is sent as the body, together with "application/json" and "Bearer " +
        // auth. For example, "abc" becomes "Bearer abc".
        return this.webchatServices.postCallDetail("application/json", "Bearer " + auth, callDetailMdl);
    }

    @Override
    public z<BaseMdlEmptyAuth> postLog(String bearer, p1 device,
                                       p1 data) {

        return this.commonServices.postLog("Bearer " + bearer, data, device);
    }

    @Override
    public z<CallMdl> getAccessToken(String auth, String identity) {
        m_2.e(auth, "auth");
        m_2.e(identity, "identity");

        return this.webchatServices.getAccessToken("application/json", "Bearer " + auth);
    }

    @Override
    public z<BaseMdlAuth<CallVoiceOverMdl>> getCallVoiceOver(String auth) {
        m_2.e(auth, "auth");

        // Voice-over replies come wrapped in BaseMdlAuth, not the V2 wrapper used by the
        // assignment and auth sources.
        return this.webchatServices.getCallVoiceOver("application/json", "Bearer " + auth);
    }
}
