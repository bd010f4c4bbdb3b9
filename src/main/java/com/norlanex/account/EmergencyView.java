/*
 * Callbacks that EmergencyPresenter and its consumers use to drive the screen: progress, the
 * contact list, update success and navigation to login.
 */
package com.norlanex.account;

import com.norlanex.base.BaseView;
import com.norlanex.model.EmergencyMdlResponse;

import java.util.List;

public interface EmergencyView extends BaseView {
    void hideLoading();

    void navigateToLogin();

    void onUpdateSuccess();

    void showContacts(List<EmergencyMdlResponse> list);
}
