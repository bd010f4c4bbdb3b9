package com.norlanex.masterdata;

import j.c0.e_2;
import j.c0.s.a.d;
import j.c0.s.a.f_2;

// Suspension state of MasterDataRepository.fetchMasterData; resumes the call with the result.
@f_2(c = "com.norlanex.data.repository.master_data.MasterDataRepositoryImpl", f = "MasterDataRepositoryImpl.kt", l = {31}, m = "fetchMasterData")
final class FetchMasterDataContinuation extends d {
    Object result;
    int label;
    final MasterDataRepository repository;

    FetchMasterDataContinuation(MasterDataRepository repository,
                                       e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Setting the sign bit leaves the value negative while the lower 31 bits stay as they
        // were.
        label |= Integer.MIN_VALUE;
        // Passes itself back, so the repository continues from this state instead of starting a
        // new one.
        return repository.fetchMasterData(this);
    }
}
