/*
 * Callback that the history adapter invokes with the entry of the tapped row.
 */
package com.norlanex.core.ppob.history;

import com.norlanex.model.PpobHistory;

public interface PpobHistoryClickListener {

  void onHistoryClick(PpobHistory history);
}
