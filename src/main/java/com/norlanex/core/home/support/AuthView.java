/*
 * Screen callbacks that AuthPresenter and its consumers use to show widgets, the driver profile,
 * the martbox id, messages and loading or error states.
 */
package com.norlanex.core.home.support;

import com.norlanex.base.BaseView;
import com.norlanex.model.MartAuthMdl;
import com.norlanex.model.WidgetParentMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.profile.DriverProfileMdl;

import java.util.List;

public interface AuthView extends BaseView {
    void showWidgets(BaseMdlAuthV2<List<WidgetParentMdl>> data);

    void showEmptyState();

    void showRetry();

    void showDriverProfile(DriverProfileMdl data, boolean isLoggedIn);

    /**
     * martbox may be null when the fetched response carries no meta.
     */
    void showMartBox(MartAuthMdl data, String martbox);

    void showErrorRes(int message);

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showErrorDialog();

    void showErrorView();
}
