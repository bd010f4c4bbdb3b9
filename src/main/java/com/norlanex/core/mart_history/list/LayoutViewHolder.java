/*
 * Holds a row's ll_view linear layout, found once when the holder is built. The constructor throws
 * if the row has no ll_view, and the cast fails if that view is not a LinearLayout.
 */
package com.norlanex.core.mart_history.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout llView;

    public LayoutViewHolder(View itemView) {
        super(itemView);
        View view = itemView.findViewById(R.id.ll_view);
        Intrinsics.checkNotNull(view);
        this.llView = (LinearLayout) view;
    }

    public final LinearLayout getLlView() {
        return this.llView;
    }
}
