/*
 * Passes emergency contact operations straight to the version-one service API. Each method checks
 * its arguments for null, then returns the service's Single without mapping, so callers see the
 * raw response models and any errors. Auth is handed on unchanged, with no prefix added.
 */
package com.norlanex.emergency;

import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.model.EmergencyMdlRequest;
import com.norlanex.model.EmergencyMdlResponse;
import com.norlanex.model.EmergencyUpdateMdlRequest;
import com.norlanex.model.MethodDelete;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EmergencyContactApiImpl implements EmergencyContactApi {
    /**
     * The single backend used by all four operations.
     */
    private final OldV1ServicesApi oldV1ServicesApi;

    @Override
    public Single<BaseMdlAuthV2<EmergencyMdlResponse>> postContactEmergency(String auth, EmergencyMdlRequest request) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(request, "request");
        // Returns the created contact as the service reports it.
        return this.oldV1ServicesApi.postContactEmergency(auth, request);
    }

    @Override
    public Single<BaseMdlAuthV2<List<EmergencyMdlResponse>>> getContactEmergency(String auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        return this.oldV1ServicesApi.getContactEmergency(auth);
    }

    @Override
    public Single<BaseMdlEmptyAuth> updateContactEmergency(String auth, String id, EmergencyUpdateMdlRequest request) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(request, "request");
        // Both id and request must be non-null; the response body carries no data, only status.
        return this.oldV1ServicesApi.updateContactEmergency(auth, id, request);
    }

    @Override
    public Single<BaseMdlEmptyAuth> deleteContactEmergency(String auth, String id, MethodDelete methodDelete) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(methodDelete, "methodDelete");
        // The MethodDelete object is passed through untouched together with the id.
        return this.oldV1ServicesApi.deleteContactEmergency(auth, id, methodDelete);
    }

    /**
     * Construction throws if the service is null.
     */
    public EmergencyContactApiImpl(OldV1ServicesApi oldV1Services) {
        Intrinsics.checkNotNullParameter(oldV1Services, "oldV1Services");
        this.oldV1ServicesApi = oldV1Services;
    }
}
