/*
 * Binds a list of DataOrderListMartMdl rows into item_mart_order_ovo views, showing product name
 * and quantity for each row. A subtotal is shown only when the payment method given at
 * construction is exactly "cash". The list is held by reference, so getItemCount reflects its
 * current size, and the adapter must be notified after the list changes.
 */
package com.norlanex.core.notif_mart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.model.DataOrderListMartMdl;

import java.util.List;

public class MartOrderAdapter extends RecyclerView.Adapter<MartOrderAdapter.ItemViewHolder> {
    private final Context context;
    private final List<DataOrderListMartMdl> items;

    /**
     * Compared case-sensitively with "cash" on every bind, and equals is called on it there, so it
     * must not be null; "Cash" hides the subtotal.
     */
    private final String paymentMethod;

    public MartOrderAdapter(final Context context, final List<DataOrderListMartMdl> items, final String paymentMethod) {
        this.context = context;
        this.items = items;
        this.paymentMethod = paymentMethod;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int n) {
        final DataOrderListMartMdl dataOrderListMartMdl = items.get(n);
        itemViewHolder.productNameView.setText(dataOrderListMartMdl.getProductName());
        final TextView qtyView = itemViewHolder.qtyView;
        // The quantity is appended to an empty builder so that setText receives a String rather
        // than the raw value.
        final StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(dataOrderListMartMdl.getQuantity());
        qtyView.setText((CharSequence)sb.toString());
        // Both branches set visibility because holders are recycled: a row bound under another
        // method must hide a subtotal left visible by an earlier cash row.
        if(paymentMethod.equals("cash")) {
            itemViewHolder.subtotalView.setVisibility(View.VISIBLE);
            final TextView subtotalView = itemViewHolder.subtotalView;
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("");
            sb2.append(dataOrderListMartMdl.getSubtotalPriceCurrency());
            subtotalView.setText((CharSequence)sb2.toString());
            return;
        }
        itemViewHolder.subtotalView.setVisibility(View.GONE);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // attachToRoot is false so RecyclerView attaches the view itself, while the parent still
        // supplies the layout params.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.item_mart_order_ovo, viewGroup, false);
        return new ItemViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds its three TextViews once per holder, so each onBindViewHolder call only sets text and
     * visibility.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView productNameView;
        final TextView subtotalView;
        final TextView qtyView;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            productNameView = (TextView)itemView.findViewById(R.id.itemCheckoutTvDetail);
            subtotalView = (TextView)itemView.findViewById(R.id.itemCheckoutTvSubTotal);
            qtyView = (TextView)itemView.findViewById(R.id.itemCheckoutTvQty);
        }
    }
}
