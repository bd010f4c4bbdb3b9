/*
 * Callbacks the emergency presenter and its consumers drive: the delete and update outcomes, a
 * single contact, the contact list and logout, on top of the progress methods from BaseView.
 */
package com.norlanex.core.emergency;

import com.norlanex.base.BaseView;
import com.norlanex.model.EmergencyMdlResponse;
import com.norlanex.model.base.BaseMdlEmptyAuth;

import java.util.List;

public interface EmergencyView extends BaseView {
    void showDeleteResult(BaseMdlEmptyAuth baseMdlEmptyAuth);

    void showEmergency(EmergencyMdlResponse emergencyMdlResponse);

    void showUpdateResult(BaseMdlEmptyAuth baseMdlEmptyAuth);

    void showContacts(List<EmergencyMdlResponse> list);

    void onLogout();
}
