/*
 * Forwards diagnosis uploads and network checks to the common service API. It adds nothing beyond
 * null checks, so the returned Single carries the service's result and errors unchanged.
 */
package com.norlanex.diagnose;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.model.DiagnoseMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class DiagnoseApiImpl implements DiagnoseApi {
    private final CommonServicesApi commonServicesApi;

    @Override
    public Single<BaseMdlAuthV2<DiagnoseMdl>> postDiagnoseApp(String auth, DiagnoseMdl diagnoseData) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(diagnoseData, "diagnoseData");
        // Unlike the widget and evaluation wrappers, auth is forwarded as given, with no "Bearer "
        // prefix added.
        return this.commonServicesApi.postDiagnoseApp(auth, diagnoseData);
    }

    @Override
    public Single<BaseMdlEmptyAuth> checkNetwork() {
        // Takes no arguments, so there is nothing to check before delegating.
        return this.commonServicesApi.checkNetwork();
    }

    public DiagnoseApiImpl(CommonServicesApi commonServices) {
        Intrinsics.checkNotNullParameter(commonServices, "commonServices");
        this.commonServicesApi = commonServices;
    }
}
