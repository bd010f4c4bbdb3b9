/*
 * Contract for sending app diagnosis data and for a plain network reachability check.
 */
package com.norlanex.diagnose;

import com.norlanex.model.DiagnoseMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

public interface DiagnoseApi {
    Single<BaseMdlAuthV2<DiagnoseMdl>> postDiagnoseApp(String auth, DiagnoseMdl diagnoseData);

    Single<BaseMdlEmptyAuth> checkNetwork();
}
