/*
 * Opens the detail screen for a tapped history row, but only when the row's mart item has both a
 * payment method and an order uuid; otherwise the tap does nothing. The adapter supplies the
 * context used to open the screen.
 */
package com.norlanex.core.mart_history.list;

import android.view.View;

import com.norlanex.core.mart_history.detail.DetailActivityV2;
import com.norlanex.model.HistoryGeneralItemMdl;

final class HistoryItemClickListener2 implements View.OnClickListener {
   final HistoryListAdapter adapter;
   final HistoryGeneralItemMdl historyItem;

   @Override
   public final void onClick(View it) {
      if (this.historyItem.getMartItem().getPayment_method() != null) {
         String orderUuid = this.historyItem.getMartItem().getOrder_uuid();
         if (orderUuid != null) {
            DetailActivityV2.Companion.openDetail(this.adapter.getContext(), orderUuid);
         }
      }
   }

   HistoryItemClickListener2(HistoryListAdapter adapter, HistoryGeneralItemMdl historyItem) {
      super();
      this.adapter = adapter;
      this.historyItem = historyItem;
   }
}
