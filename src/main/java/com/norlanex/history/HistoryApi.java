/*
 * Contract for paged history, history summaries and box assignment. Every call takes auth and an
 * id; the list call also takes page, limit, a numeric filter and a search query.
 */
package com.norlanex.history;

import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.HistoryListItemMdl;
import com.norlanex.model.HistorySummaryDetailMdl;
import com.norlanex.model.HistorySummaryMdl;
import com.norlanex.model.MartAssignBoxMdl;
import com.norlanex.model.MartResponseAssignBoxMdl;
import com.norlanex.model.PayloadRequestBaseMdl;

import io.reactivex.Single;

import java.util.List;

public interface HistoryApi {
    /**
     * Page, limit and filter are plain ints; query is a free text string.
     */
    Single<BaseMartMdl<List<HistoryListItemMdl>>> getHistoryList(String auth, String id, int page, int limit, int filter, String query);

    Single<BaseMartMdl<HistorySummaryMdl>> getHistorySummary(String auth, String id);

    Single<BaseMartMdl<HistorySummaryDetailMdl>> getHistorySummaryDetail(String auth, String id);

    Single<BaseMartMdl<MartResponseAssignBoxMdl>> postAssignBox(String auth, String id, PayloadRequestBaseMdl<MartAssignBoxMdl> payload);
}
