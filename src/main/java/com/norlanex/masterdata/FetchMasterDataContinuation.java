/*
 * Carries the paused state of a fetchMasterData call on MasterDataRepository between suspension
 * and resumption.
 */
package com.norlanex.masterdata;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of MasterDataRepository.fetchMasterData; resumes the call with the result.
@DebugMetadata(c = "com.norlanex.data.repository.master_data.MasterDataRepositoryImpl", f = "MasterDataRepositoryImpl.kt", l = {31}, m = "fetchMasterData")
final class FetchMasterDataContinuation extends ContinuationImpl {
    // Holds the outcome delivered on resume, which fetchMasterData reads instead of starting over.
    Object result;
    // Step index of the state machine; its sign bit doubles as the resumption flag.
    int label;
    final MasterDataRepository repository;

    FetchMasterDataContinuation(MasterDataRepository repository,
                                       Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Setting the sign bit marks this as a re-entry, so fetchMasterData can tell a resume
        // apart from a fresh call.
        label |= Integer.MIN_VALUE;
        return repository.fetchMasterData(this);
    }
}
