/*
 * Row click handler that holds the adapter and one history entry, and on a tap passes that entry
 * to the callback the adapter was built with.
 */
package com.norlanex.core.ppob.history;

import android.view.View;

import com.norlanex.model.PpobHistory;

final class HistoryClickListener implements View.OnClickListener {

  final PpobHistoryAdapter adapter;
  final PpobHistory history;

  HistoryClickListener(PpobHistoryAdapter ppobHistoryAdapter, PpobHistory ppobHistory) {
    adapter = ppobHistoryAdapter;
    history = ppobHistory;
  }

  @Override
  public final void onClick(View view) {
    PpobHistoryAdapter.getOnClickItem(adapter).onHistoryClick(history);
  }
}
