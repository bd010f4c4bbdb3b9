/*
 * Scan screen view: BaseView plus a callback for a successful box assignment.
 */
package com.norlanex.core.mart_scanqrcode;

import com.norlanex.base.BaseView;
import com.norlanex.model.MartResponseAssignBoxMdl;

public interface ScanQrView extends BaseView {
    void showAssignSuccess(MartResponseAssignBoxMdl data);
}
