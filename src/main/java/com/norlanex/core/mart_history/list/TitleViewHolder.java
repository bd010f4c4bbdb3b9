/*
 * Holds a row's tv_title text view, found once at construction so binding code can set the title
 * directly. The constructor throws if the row lacks tv_title, and the cast fails if that view is
 * not a TextView.
 */
package com.norlanex.core.mart_history.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;

import kotlin.jvm.internal.Intrinsics;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;

    public final TextView getTitleView() {
        return this.titleView;
    }

    public TitleViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View found = itemView.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tv_title)");
        this.titleView = (TextView)found;
    }
}
