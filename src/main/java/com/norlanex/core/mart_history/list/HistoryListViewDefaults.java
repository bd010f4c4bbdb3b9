/*
 * Static default bodies for the two result callbacks; each only throws if result is null and
 * otherwise leaves the view untouched.
 */
package com.norlanex.core.mart_history.list;

import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.HistoryListItemMdl;
import com.norlanex.model.HistorySummaryMdl;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// Default bodies of the HistoryListView callbacks.
public abstract class HistoryListViewDefaults {
    public static void onListLoaded(HistoryListView view, BaseMartMdl<List<HistoryListItemMdl>> result) {
        Intrinsics.checkNotNullParameter(result, "result");
    }

    public static void onSummaryLoaded(HistoryListView view, BaseMartMdl<HistorySummaryMdl> result) {
        Intrinsics.checkNotNullParameter(result, "result");
    }
}
