package com.norlanex.repository.network.call;

import com.norlanex.model.CallDetailMdl;
import com.norlanex.model.CallMdl;
import com.norlanex.model.CallVoiceOverMdl;
import com.norlanex.model.base.BaseMdlAuth;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import h.c.z;

import l.p1;

public interface CallDataSource {

    /**
     * Tokens are passed bare. CallRemoteSource adds the "Bearer " prefix to each one.
     */
    public z<BaseMdlEmptyAuth> postCallDetail(String auth, CallDetailMdl callDetailMdl);
    public z<BaseMdlEmptyAuth> postLog(String bearer, p1 device,
                                       p1 data);

    public z<BaseMdlAuth<CallVoiceOverMdl>> getCallVoiceOver(String auth);
    public z<CallMdl> getAccessToken(String auth, String identity);

}
