/*
 * Abstract adapter for the payment history list; its setItemLimit receives the page size from the
 * activity's load-more handling.
 */
package com.norlanex.core.payment_history;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PaymentHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final void setItemLimit(Integer size) {
      throw null;
   }
}
