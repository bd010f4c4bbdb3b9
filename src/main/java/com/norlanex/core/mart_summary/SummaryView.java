/*
 * Screen contract for the mart summary; it adds the call that delivers a loaded summary.
 */
package com.norlanex.core.mart_summary;

import com.norlanex.base.BaseView;
import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.HistorySummaryDetailMdl;

public interface SummaryView extends BaseView {

    void showSummary(BaseMartMdl<HistorySummaryDetailMdl> baseMdl);
}
