/*
 * Contract for listing, adding, updating and deleting emergency contacts. Each call takes the
 * caller's auth value, and update and delete also name the contact by id.
 */
package com.norlanex.emergency;

import com.norlanex.model.EmergencyMdlRequest;
import com.norlanex.model.EmergencyMdlResponse;
import com.norlanex.model.EmergencyUpdateMdlRequest;
import com.norlanex.model.MethodDelete;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.Single;

import java.util.List;

public interface EmergencyContactApi {
    /**
     * The MethodDelete value is sent with the delete request alongside the id.
     */
    Single<BaseMdlEmptyAuth> deleteContactEmergency(String auth, String id, MethodDelete methodDelete);

    Single<BaseMdlAuthV2<EmergencyMdlResponse>> postContactEmergency(String auth, EmergencyMdlRequest request);

    Single<BaseMdlAuthV2<List<EmergencyMdlResponse>>> getContactEmergency(String auth);

    Single<BaseMdlEmptyAuth> updateContactEmergency(String auth, String id, EmergencyUpdateMdlRequest request);
}
