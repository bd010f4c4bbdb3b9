/*
 * Click listener for month period rows: it keeps the period and the row position captured at bind
 * time and, on each tap, passes both to the two-argument callback, boxing the position as an
 * Integer.
 */
package com.norlanex.core.register;

import android.view.View;

import com.norlanex.model.MonthPeriodMdl;

final class MonthPeriodClickListener implements View.OnClickListener {
    final MonthPeriodMdl item;
    final kotlin.jvm.functions.Function2 onClick;
    final int position;

    MonthPeriodClickListener(MonthPeriodAdapter.MonthPeriodViewHolder monthPeriodViewHolder, MonthPeriodMdl monthPeriodMdl, int position, kotlin.jvm.functions.Function2 onClick) {
        this.item = monthPeriodMdl;
        this.position = position;
        this.onClick = onClick;
    }

    @Override
    public final void onClick(View view) {
        this.onClick.invoke(this.item, Integer.valueOf(this.position));
    }
}
