package com.norlanex.core.mart_history.list;

import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.HistoryListItemMdl;
import com.norlanex.model.HistorySummaryMdl;

import j.f0.d.m_2;

import java.util.List;

// Default bodies of the HistoryListView callbacks.
public abstract class HistoryListViewDefaults {
    /**
     * Both defaults only check result and otherwise do nothing. The view argument is unused.
     */
    public static void onListLoaded(HistoryListView view, BaseMartMdl<List<HistoryListItemMdl>> result) {
        m_2.e(result, "result");
    }

    public static void onSummaryLoaded(HistoryListView view, BaseMartMdl<HistorySummaryMdl> result) {
        m_2.e(result, "result");
    }
}
