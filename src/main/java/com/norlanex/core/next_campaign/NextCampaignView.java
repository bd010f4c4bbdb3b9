/*
 * Callbacks the presenter drives on the next-campaign screen: loading, login navigation, submit
 * result.
 */
package com.norlanex.core.next_campaign;

import com.norlanex.base.BaseView;
import com.norlanex.model.base.BaseMdlEmptyAuth;

public interface NextCampaignView extends BaseView {

    void hideLoading();

    void navigateToLogin();

    void onResponse(BaseMdlEmptyAuth baseMdlEmptyAuth);
}
