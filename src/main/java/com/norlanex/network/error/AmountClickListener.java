/*
 * Click handler for one adapter row. It records the position it was created with as the adapter's
 * selection, then rebinds every row so the old highlight clears and the new one appears.
 */
package com.norlanex.network.error;

import android.view.View;

final class AmountClickListener implements View.OnClickListener {
    final AmountAdapter adapter;
    final int position;

    AmountClickListener(AmountAdapter amountAdapter, int position) {
        this.adapter = amountAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        this.adapter.setSelectedPosition(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
