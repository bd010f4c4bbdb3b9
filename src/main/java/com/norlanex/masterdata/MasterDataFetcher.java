package com.norlanex.masterdata;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Fetches master data and hands the outcome through the continuation argument rather than a typed
 * return value.
 */
public interface MasterDataFetcher {

    /**
     * The return type is Object, so callers must not assume a particular result class.
     */
    public abstract Object fetchMasterData(Continuation<? super Unit> continuation);
}
