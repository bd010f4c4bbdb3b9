/*
 * View callbacks for the void flow: login navigation and the void response.
 */
package com.norlanex.core.mart_history.void_;

import com.norlanex.base.BaseView;
import com.norlanex.model.Mart;

public interface VoidHistoryView extends BaseView {
    void navigateToLogin();

    void onVoidResult(Mart.ModelBase<Mart.ModelData> result);
}
