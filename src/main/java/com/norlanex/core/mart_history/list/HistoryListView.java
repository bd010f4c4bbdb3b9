/*
 * Callbacks the history list presenter drives: list and summary results wrapped in BaseMartMdl,
 * plus navigation to login after logout.
 */
package com.norlanex.core.mart_history.list;

import com.norlanex.base.BaseView;
import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.HistoryListItemMdl;
import com.norlanex.model.HistorySummaryMdl;

import java.util.List;

public interface HistoryListView extends BaseView {
    void showList(BaseMartMdl<List<HistoryListItemMdl>> result);

    void showSummary(BaseMartMdl<HistorySummaryMdl> result);

    void navigateToLogin();
}
