/*
 * Holds the card, name text and price text views of one product row. They are looked up once when
 * the holder is created, so each bind in AmountAdapter reuses them instead of searching the layout
 * again.
 */
package com.norlanex.network.error;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;

public final class AmountViewHolder extends RecyclerView.ViewHolder {
    private CardView cardView;
    private TextView nominalView;
    private TextView priceView;

    public AmountViewHolder(View itemView) {
        super(itemView);
        itemView.setTag(Integer.valueOf(getAdapterPosition()));
        // The casts require the views with these ids in the inflated layout to be a TextView, a
        // TextView and a CardView; any other view type throws ClassCastException.
        View findViewById = itemView.findViewById(R.id.tv_nominal);
        this.nominalView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tv_price);
        this.priceView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.cv_nominal);
        this.cardView = (CardView) findViewById3;
    }

    public final CardView getCardView() {
        return this.cardView;
    }

    public final TextView getNominalView() {
        return this.nominalView;
    }

    public final TextView getPriceView() {
        return this.priceView;
    }
}
