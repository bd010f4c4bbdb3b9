/*
 * View contract for NotificationPresenter. Besides the BaseView calls, it receives a detail
 * response, the cleared session after logout, and a successful action result.
 */
package com.norlanex.core.notification;

import com.norlanex.base.BaseView;
import com.norlanex.model.NotificationDetailMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;

public interface NotificationView extends BaseView {
    void showDetail(final BaseMdlAuthV2<NotificationDetailMdl> detail);

    void onSessionCleared();

    void onActionSuccess(final BaseMdlEmptyAuth result);
}
