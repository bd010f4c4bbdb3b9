/*
 * Binds a list of order items to RecyclerView rows, one row per item, showing the product name,
 * the quantity and a subtotal. The payment type given at construction decides for every row
 * whether the currency or the point subtotal is shown.
 */
package com.norlanex.core.checkout_tab;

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

public class CheckoutTabAdapter extends RecyclerView.Adapter<CheckoutTabAdapter.ViewHolder> {

    /**
     * Read by position on each bind; the list passed in is kept by reference, so its size when the
     * view asks sets the row count.
     */
    private final List<DataOrderListMartMdl> items;
    private final Context context;
    private final String paymentType;

    /**
     * Holds the three text views of a row so binding does not search the row again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView detailView;
        final TextView subTotalView;
        final TextView qtyView;

        ViewHolder(View item) {
            super(item);
            detailView = item.findViewById(R.id.itemCheckoutTvDetail);
            subTotalView = item.findViewById(R.id.itemCheckoutTvSubTotal);
            qtyView = item.findViewById(R.id.itemCheckoutTvQty);
        }
    }

    CheckoutTabAdapter(Context context, List<DataOrderListMartMdl> items, String paymentType) {
        this.context = context;
        this.items = items;
        this.paymentType = paymentType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataOrderListMartMdl item = items.get(position);
        holder.detailView.setText(item.getProductName());
        // A quantity of 3 shows as 3 pcs.
        holder.qtyView.setText(item.getQuantity()+" pcs");

        // Cash orders show the currency subtotal, others the point subtotal.
        if (paymentType.equals("cash")) {
            // equals is called on paymentType, so it must not be null, and the match is exact and
            // case-sensitive: Cash falls through to the point subtotal.
            holder.subTotalView.setText(item.getSubtotalPriceCurrency() + "");
        }else{
            holder.subTotalView.setText(item.getSubtotalPricePoint() + "");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_checkout_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
