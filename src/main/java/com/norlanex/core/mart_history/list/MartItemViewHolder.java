/*
 * Caches the title, description, method and amount text views of a row, so binding code can set
 * them without calling findViewById again. It looks up the same four ids as
 * HistoryAdapter.HistoryItemViewHolder but attaches no click listener.
 */
package com.norlanex.core.mart_history.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;

import kotlin.jvm.internal.Intrinsics;

public final class MartItemViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView descriptionView;
    private TextView methodView;
    private TextView amountView;

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final TextView getDescriptionView() {
        return this.descriptionView;
    }

    public final TextView getMethodView() {
        return this.methodView;
    }

    public final TextView getAmountView() {
        return this.amountView;
    }

    public MartItemViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // Each lookup throws if its id is missing from the inflated row, and each cast fails if
        // the view is not a TextView, so the layout must provide all four ids as TextViews.
        View found = itemView.findViewById(R.id.item_title);
        Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.item_title)");
        this.titleView = (TextView)found;
        found = itemView.findViewById(R.id.item_description);
        Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.item_description)");
        this.descriptionView = (TextView)found;
        found = itemView.findViewById(R.id.item_method);
        Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.item_method)");
        this.methodView = (TextView)found;
        found = itemView.findViewById(R.id.item_amount);
        Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.item_amount)");
        this.amountView = (TextView)found;
    }
}
