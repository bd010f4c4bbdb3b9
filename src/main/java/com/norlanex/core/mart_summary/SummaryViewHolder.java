/*
 * Keeps the title and total text views of a single row, which an adapter binds to on each reuse.
 */
package com.norlanex.core.mart_summary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    private final TextView totalView;

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final TextView getTotalView() {
        return this.totalView;
    }

    public SummaryViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // The item layout must contain views with the ids tv_title and tv_total; a missing one
        // makes checkNotNull throw a NullPointerException in this constructor.
        View tv_title = itemView.findViewById(R.id.tv_title);
        Intrinsics.checkNotNull(tv_title);
        this.titleView = (TextView) tv_title;
        View tv_total = itemView.findViewById(R.id.tv_total);
        Intrinsics.checkNotNull(tv_total);
        this.totalView = (TextView) tv_total;
    }
}
