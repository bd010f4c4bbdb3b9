/*
 * Shows a list of products as selectable cards in a RecyclerView and reports the chosen one. A tap
 * on a card goes through AmountClickListener, which stores that row's position here and forces a
 * full rebind. During the rebind, the row whose position matches is drawn with the primary colour
 * and white text, and its product is passed to ProductSelectListener. Every other row is drawn
 * white with black text. Prices are hidden when the stored product type preference is one of two
 * fixed values.
 */
package com.norlanex.network.error;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.format.TextUtils2;
import com.norlanex.model.PpobProduct;

import java.util.List;
import java.util.Objects;

public final class AmountAdapter extends RecyclerView.Adapter<AmountViewHolder> {
    private final Context context;
    private final ProductSelectListener listener;
    private final List<PpobProduct> products;
    /**
     * Position of the highlighted row. It starts at -1, which matches no row, so nothing is
     * highlighted or reported until a card is tapped or setSelectedPosition is called.
     */
    private int selectedPosition;

    public AmountAdapter(List<PpobProduct> list, ProductSelectListener onClickItem, Context context2) {
        this.products = list;
        this.listener = onClickItem;
        this.context = context2;
        this.selectedPosition = -1;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(AmountViewHolder holder, int position) {
        List<PpobProduct> list = this.products;
        Objects.requireNonNull(list);
        PpobProduct ppobProduct = list.get(position);
        holder.getNominalView().setText(ppobProduct.getProductName());
        // The price line is hidden for the "PDAM" and "Bpjs" product types read from AppPrefs.
        // Otherwise it shows the price label string followed by the formatted selling price, and a
        // null selling price throws NullPointerException.
        if (Objects.equals(AppPrefs.INSTANCE.getPpobProduct(), "PDAM") || Objects.equals(AppPrefs.INSTANCE.getPpobProduct(), "Bpjs")) {
            holder.getPriceView().setVisibility(View.GONE);
        } else {
            TextView priceView = holder.getPriceView();
            StringBuilder sb = new StringBuilder();
            sb.append(this.context.getString(R.string.price));
            Integer sellingPrice = ppobProduct.getSellingPrice();
            Objects.requireNonNull(sellingPrice);
            sb.append(TextUtils2.formatPrice(sellingPrice.intValue()));
            priceView.setText(sb.toString());
        }
        // A new click listener bound to this position is set on every bind, so a recycled card
        // never keeps the position of the row it showed before.
        holder.getCardView().setOnClickListener(new AmountClickListener(this, position));
        // The listener fires each time the selected row is bound, not only on the tap itself, for
        // example after notifyDataSetChanged or when the row scrolls back into view.
        if (this.selectedPosition == position) {
            this.listener.onProductSelected(ppobProduct, this.selectedPosition);
            holder.getCardView().setCardBackgroundColor(this.context.getResources().getColor(R.color.colorPrimarySolid));
            holder.getNominalView().setTextColor(this.context.getResources().getColor(R.color.colorWhite));
            holder.getPriceView().setTextColor(this.context.getResources().getColor(R.color.colorWhite));
            return;
        }
        // Colours are reset for unselected rows because holders are recycled and may still carry
        // the highlighted style.
        holder.getCardView().setCardBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));
        holder.getNominalView().setTextColor(this.context.getResources().getColor(R.color.colorBlack));
        holder.getPriceView().setTextColor(this.context.getResources().getColor(R.color.colorBlack));
    }

    @Override
    public AmountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topup_amount, parent, false);
        return new AmountViewHolder(inflate);
    }

    /**
     * Only stores the value. A rebind must follow for the highlight to move; AmountClickListener
     * does this with notifyDataSetChanged.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        List<PpobProduct> list = this.products;
        Objects.requireNonNull(list);
        return list.size();
    }
}
