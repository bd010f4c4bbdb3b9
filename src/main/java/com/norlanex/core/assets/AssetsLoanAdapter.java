/*
 * Nested list adapter for one asset row's outgoing items, built by AssetsListAdapter.bind. Each
 * AssetOut becomes one line in the tvLoanItem view of the assets_warranty_item layout, which
 * AssetsWarrantyAdapter uses too, made of a marker character, a space and the item's category
 * name. The list is held as given, and getItemCount is its size.
 */
package com.norlanex.core.assets;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.model.assets.AssetOut;

import java.util.List;

public final class AssetsLoanAdapter extends RecyclerView.Adapter<AssetsLoanAdapter.LoanViewHolder> {

    private final List<AssetOut> assetsOut;

    public final class LoanViewHolder extends RecyclerView.ViewHolder {

        @SuppressLint({"SetTextI18n"})
        public final void bind(int position) {
            View view = this.itemView;
            AssetOut item = assetsOut.get(position);

            // Html.fromHtml turns the numeric entity into its character, and toString drops span
            // styling so plain text can be concatenated.
            String text = Html.fromHtml("&#8226").toString();
            TextView loanItemView = (TextView) view.findViewById(ResourceIds.tvLoanItem);
            // item.getCategory() must be non-null here, or getName throws NullPointerException.
            text = text + ' ' + item.getCategory().getName();
            loanItemView.setText(text);
        }

        public LoanViewHolder(@NonNull View v) {
            super(v);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(@NonNull AssetsLoanAdapter.LoanViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public AssetsLoanAdapter.LoanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assets_warranty_item, parent, false);
        return new LoanViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return assetsOut.size();
    }

    public AssetsLoanAdapter(@Nullable List<AssetOut> assetsOut) {

        this.assetsOut = assetsOut;
    }
}
