package com.norlanex.repository.network.webview;

import h.c.z;

import l.u1;

public interface WebviewDataSource {

    /**
     * auth is the bare token. WebviewRemoteSource adds the "Bearer " prefix.
     */
    public z<u1> getPermit(String auth, String pipa_id);
    public z<u1> getContract(String auth);

}
