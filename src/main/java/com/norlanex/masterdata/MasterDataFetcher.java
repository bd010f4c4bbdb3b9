package com.norlanex.masterdata;

import j.c0.e_2;
import j.y;

/**
 * Fetches master data and hands the outcome through the continuation argument rather than a typed
 * return value.
 */
public interface MasterDataFetcher {

    /**
     * The return type is Object, so callers must not assume a particular result class.
     */
    public abstract Object fetchMasterData(e_2<? super y> continuation);
}
